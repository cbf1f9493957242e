/*
 * These Robolectric tests drive the visitor complaint inbox and the advice screens against a stub
 * server whose in-memory `StubServer.store` the tests edit before acting and read back afterwards.
 * Each test logs in through `LoginTest`, reaches a screen by tile or by launching it, and follows
 * the activity it starts with `next`. It polls with `waitFor` while the main looper advances, then
 * checks visible texts and store rows. The helpers read views rather than changing them. `shown`
 * and `withText` locate views, `screen` and `badges` flatten them to text, and `visitor` maps a
 * one-based id to its store row.
 */
package com.dravevel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.activity.ComplainActivity;
import com.dravevel.activity.ComplainDetailActivity;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.advice.AdviceListActivity;
import com.dravevel.activity.advice.AdviceQhActivity;
import com.dravevel.activity.advice.AdviceQueryActivity;
import com.dravevel.activity.advice.AdviceTodayOverviewActivity;
import com.dravevel.activity.pic.BigImgActivity;
import com.dravevel.scenic.mgc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Supplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The visitors' complaints: the inbox of the 投诉建议 tile and the advice screens (started by intent). */
public class ComplainTest extends AppTest {

    /**
     * Collects texts from the window's root view, so the header title is included along with the
     * content.
     */
    static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Waits, letting the screen lay out, until the view found is there and shows something. */
    static <V extends View> V shown(String what, Supplier<V> find) throws InterruptedException {
        // A lambda cannot assign a local, so each poll puts its latest find at index 0; the view
        // returned is the one looked up on the last poll.
        List<V> v = new ArrayList<>();
        waitFor(what, () -> {
            // Advancing the looper 50 ms per poll lets posted callbacks and layout run between
            // looks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            V found = find.get();
            v.add(0, found);
            // A null or hidden view keeps the wait going, and so does a ViewGroup with no
            // children, so an empty list is not taken as ready.
            return found != null && found.isShown() && (!(found instanceof ViewGroup) || ((ViewGroup) found).getChildCount() > 0);
        });
        return v.get(0);
    }

    /** The first shown view under root whose text is the given one. */
    static TextView withText(View root, String text) {
        // The whole text must match exactly; the root is checked before its children, so the
        // search is depth-first and an outer match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The instance check in the loop condition makes a non-group leaf fall through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = withText(((ViewGroup) root).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * Gives one string per tab, its custom view's texts joined by a space: "未处理 1" is label plus
     * count, and a tab with no unread items gives just "未处理".
     */
    static List<String> badges(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(String.join(" ", texts(tabs.getTabAt(i).getCustomView())));
        }
        return out;
    }

    /**
     * Id "1" maps to index 0, so the store's array must stay ordered by id from 1; a non-numeric
     * id throws NumberFormatException.
     */
    static JSONObject visitor(String id) {
        return StubServer.store.getJSONArray("visitorComplaints").getJSONObject(Integer.parseInt(id) - 1);
    }

    @Test
    public void inboxShowsUnreadBadgesMarksReadAndOpensDetailWithProofImages() throws Exception {
        MainActivity main = LoginTest.logIn("manager", "manager123");
        HomeTest.tapTile(main, 6);
        ComplainActivity inbox = next(main, ComplainActivity.class);
        TabLayout tabs = inbox.findViewById(R.id.tabTitleTL);
        waitFor("tabs", () -> tabs.getTabCount() == 3);
        // complaints 1 (unhandled) and 3 (handled) are unread by the manager
        assertEquals(Arrays.asList("全部 2", "未处理 1", "已处理 1"), badges(tabs));
        ListView list = shown("rows", () -> inbox.findViewById(R.id.complainLV));
        assertEquals(Arrays.asList("官网", "2026-12-16 15:20:00", "未处理", "周末只开一个售票窗口，排队一个多小时。", "查看详情", ">"),
                texts(list.getChildAt(0)));
        // An unread row shows its red dot; a read one hides it as INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.redPointTV).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.redPointTV).getVisibility());

        // Opening the detail marks complaint 1 read on the server, so "全部" drops from 2 to 1 and
        // "未处理" loses its count.
        list.getChildAt(0).findViewById(R.id.detailLL).performClick();
        ComplainDetailActivity detail = next(inbox, ComplainDetailActivity.class);
        waitFor("read over https", () -> visitor("1").getJSONArray("readBy").contains("1001"));
        waitFor("badges", () -> badges(tabs).equals(Arrays.asList("全部 1", "未处理", "已处理 1")));
        waitFor("detail", () -> screen(detail).contains("售票窗口排队过长"));
        assertEquals(Arrays.asList("投诉建议详情", "未处理", "2026-12-16 15:20:00", "售票窗口排队过长", "周末只开一个售票窗口，排队一个多小时。",
                "投诉人：", "游客服务中心", "男", "联系电话：", "13912340001", "被投诉单位：", "游客服务中心", "投诉类型：", "服务产品"), screen(detail));
        // the second proof image opens the image viewer at that image
        RecyclerView images = shown("proof images", () -> detail.findViewById(R.id.rv_img));
        // Tapping the second image (index 1) must start the viewer at position 1, with the whole
        // proof list split on commas in stored order.
        images.getChildAt(1).findViewById(R.id.item_ele_img).performClick();
        Intent big = shadowOf(detail).getNextStartedActivity();
        assertEquals(BigImgActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(1, big.getIntExtra("position", -1));
        assertEquals(Arrays.asList(visitor("1").getString("proof").split(",")), big.getStringArrayListExtra("imgList"));
        // a complaint the server no longer gives out: the detail says the request failed
        for (Object c : StubServer.store.getJSONArray("visitorComplaints")) {
            ((JSONObject) c).put("vcode", "other");
        }
        // Every stored complaint now has another vcode, so the server no longer returns this one
        // and the detail shows the error toast.
        list.getChildAt(0).findViewById(R.id.detailLL).performClick();
        next(inbox, ComplainDetailActivity.class);
        waitForToast("请求出错!");
    }

    @Test
    public void adviceCountsChartListsAndHandlingANote() throws Exception {
        // complaint 1 arrives now, 2 on the year's first day, the others last year
        Calendar now = Calendar.getInstance();
        // The same pattern as the stored times, so list texts can be compared with this string.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now.getTime());
        int year = now.get(Calendar.YEAR);
        for (int i = 1; i <= 6; i++) {
            // Complaint 1 gets the current time, 2 gets the first second of this year, and 3 to 6
            // get "(year-1)-0i-10 10:00:00"; the "-0" prefix only holds for the single-digit i
            // used here.
            visitor(i + "").put("createTime", i == 1 ? time : i == 2 ? year + "-01-01 00:00:01" : (year - 1) + "-0" + i + "-10 10:00:00");
        }
        // jan1 means complaint 2 is also today; jan is month index 0; q1 covers month indexes 0 to
        // 2.
        boolean jan1 = time.startsWith(year + "-01-01"), jan = now.get(Calendar.MONTH) == 0, q1 = now.get(Calendar.MONTH) < 3;
        LoginTest.logIn("manager", "manager123");
        AdviceQhActivity qh = launch(AdviceQhActivity.class);
        waitFor("counts", () -> !HomeTest.text(qh, R.id.tv_year).isEmpty());
        // Expected counts are day, month, quarter and year. The year is always 2 because
        // complaints 1 and 2 are this year's, and the others are 2 only when complaint 2 falls in
        // that period: in February, for example, they are 1, 1, 2, 2.
        assertEquals(Arrays.asList(jan1 ? "2" : "1", jan ? "2" : "1", q1 ? "2" : "1", "2"), Arrays.asList(HomeTest.text(qh, R.id.tv_day),
                HomeTest.text(qh, R.id.tv_mouth), HomeTest.text(qh, R.id.tv_ji), HomeTest.text(qh, R.id.tv_year)));
        // the year's newest complaints, then the chart page gets its data once loaded
        RecyclerView latest = shown("latest", () -> qh.findViewById(R.id.recyclerView));
        // Rows come newest first, each as content, status, and time followed by three spaces and
        // the source.
        assertEquals(Arrays.asList("周末只开一个售票窗口，排队一个多小时。", "未处理", time + "   来自官网", "东线步道垃圾桶满了没人清理。", "未处理",
                year + "-01-01 00:00:01   来自微官网"), texts(latest));
        WebView web = qh.findViewById(R.id.web_all);
        assertEquals("https://service.example/dist_app/view/complaint.html", shadowOf(web).getLastLoadedUrl());
        // The page-finished callback is called by hand; after it, the activity pushes its data
        // through a javascript: URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        waitFor("chart data", () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:setData("));
        String js = shadowOf(web).getLastLoadedUrl();
        // Strips "javascript:setData(" and the closing parenthesis, leaving the JSON argument.
        JSONObject chart = JSON.parseObject(js.substring("javascript:setData(".length(), js.length() - 1));
        // total is indexed by month 0 to 11, so the current month holds 1, or 2 in January when
        // complaint 2 counts too.
        assertEquals(jan ? 2 : 1, chart.getJSONArray("total").getIntValue(now.get(Calendar.MONTH)));
        assertEquals(12, chart.getJSONArray("months").size());

        // 今日 opens the period lists on the day's page
        qh.findViewById(R.id.ll_day).performClick();
        AdviceTodayOverviewActivity periods = next(qh, AdviceTodayOverviewActivity.class);
        RecyclerView day = shown("day list", () -> periods.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.activity_electron_rv1));
        assertEquals(Arrays.asList("周末只开一个售票窗口，排队一个多小时。", "未处理", time + "   来自官网"), texts(day).subList(0, 3));
        // Each row gives three texts, so one complaint today gives 3 and two give 6.
        assertEquals(jan1 ? 6 : 3, texts(day).size());
        day.getChildAt(0).findViewById(R.id.stv_mine_message_detailqw11q).performClick();
        AdviceQueryActivity query = next(periods, AdviceQueryActivity.class);
        waitFor("detail", () -> screen(query).contains("未处理"));
        assertTrue(screen(query).containsAll(Arrays.asList("周末只开一个售票窗口，排队一个多小时。", time + "    来自官网", "游客服务中心", "服务产品", "13912340001")));
        // Confirming with empty content must only toast; the second confirm with text saves and
        // closes.
        query.findViewById(R.id.yac_adavicexq_tv_queding).performClick();
        waitForToast("请输入处理内容!");
        ((EditText) query.findViewById(R.id.y_advice_et_content)).setText("已增开两个售票窗口。");
        query.findViewById(R.id.yac_adavicexq_tv_queding).performClick();
        waitForToast("处理成功");
        assertTrue(query.isFinishing());
        // The store now holds handled flag 1, the typed text, and the logged-in manager's id.
        assertEquals(Arrays.asList(1, "已增开两个售票窗口。", "1001"),
                Arrays.asList(visitor("1").getIntValue("isHandle"), visitor("1").getString("handleContent"), visitor("1").getString("handlePersonnel")));

        // the month's list shows it handled; filtered to 未处理 it is gone
        qh.findViewById(R.id.ac_electron_stv).performClick();
        AdviceListActivity month = next(qh, AdviceListActivity.class);
        RecyclerView rows = shown("month list", () -> month.findViewById(R.id.activity_electron_rv1));
        // Index 1 of a row's texts is its status.
        assertEquals("已处理", texts(rows.getChildAt(0)).get(1));
        month.findViewById(R.id.advice_filter_none).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(pop.getContentView(), "未处理").performClick();
        // Selects 未处理 in the filter popup, then confirms the choice.
        pop.getContentView().findViewById(R.id.pop_electron_tv_queding2An).performClick();
        ViewAnimator shows = month.findViewById(R.id.fg_ele_animator1);
        // Waits until the animator shows child 1 or no handled row remains.
        waitFor("unhandled only", () -> shows.getDisplayedChild() == 1 || !texts(rows).contains("已处理"));
        // in January complaint 2 is of the month too
        assertEquals(jan ? 0 : 1, shows.getDisplayedChild());
    }
}
