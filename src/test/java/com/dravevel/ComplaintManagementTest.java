/*
 * These Robolectric tests cover complaint management: tabs and permissions, paging, the manager's
 * classify, assign, reassign and confirm actions, and the operator's handling with media. Each
 * test logs in by account, opens the tile, and uses `list` to switch a status tab and wait until
 * its adapter holds given titles. `openRow` then opens a row's detail, and after the action
 * `state` reads the case's row back from `StubServer.store`. The status codes these tests check
 * are 1 waiting, 2 in hand, 3 awaiting feedback, 4 unsolved, 5 completed and 6 returned. The
 * `@After` method stops the screens' tick and unsubscribes their fragments, so a
 * `ComplaintEventbus` posted in one test does not reach screens left from an earlier one.
 */
package com.dravevel;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravevel.activity.ChooseSignInMemberNewActivity;
import com.dravevel.activity.LoginActivity;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.complaint.ComplaintDetailsActivity;
import com.dravevel.complaint.ComplaintManagementActivity;
import com.dravevel.complaint.ComplaintOperatorDetailsActivity;
import com.dravevel.complaint.adapter.ComplaintResultMultipleAdapter;
import com.dravevel.complaint.adapter.ResultMultipleItem;
import com.dravevel.activity.pic.BigImgActivity;
import com.dravevel.complaint.entity.ComplainList;
import com.dravevel.complaint.entity.ComplaintEventbus;
import com.dravevel.view.imgselect.ImageSelectionView;
import com.dravevel.scenic.mgc.R;
import com.dravevel.video.PlayerActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import stubserver.StubServer;

import static com.dravevel.ComplainTest.screen;
import static com.dravevel.ComplainTest.shown;
import static com.dravevel.ComplainTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 投诉管理: the tabs and lists, the manager's classify / assign / reassign / confirm, the operator's handling. */
public class ComplaintManagementTest extends AppTest {

    /** The screens' list fragments stay subscribed and the one-minute tick runs on: stop both for the next test. */
    @After
    public void closeScreens() {
        // Iterates over a copy of the application's activity list.
        for (Activity a : new ArrayList<>(SmartApplication.getInstance().getActivities())) {
            if (a instanceof ComplaintManagementActivity) {
                ((ComplaintManagementActivity) a).unDisposable();
                for (Fragment f : ((ComplaintManagementActivity) a).getSupportFragmentManager().getFragments()) {
                    EventBus.getDefault().unregister(f);
                }
            }
        }
    }

    /**
     * The password is the account plus "123", e.g. "manager123". The tile is found by its label,
     * because its index depends on the account's modules.
     */
    static ComplaintManagementActivity open(String account) throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        LoginTest.type(login, account, account + "123");
        MainActivity main = next(login, MainActivity.class);
        HomeTest.tapTile(main, HomeTest.tiles(main).indexOf("投诉管理"));
        return next(main, ComplaintManagementActivity.class);
    }

    /**
     * The tab layout's first child holds one view per tab, and clicking the i-th view selects tab
     * i.
     */
    static void tab(CommonTabLayout tabs, int i) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
    }

    /** Shows the status tab and waits until its list holds the titles, newest first (none: its empty view). */
    static RecyclerView list(ComplaintManagementActivity m, int tab, String... titles) throws Exception {
        tab(m.findViewById(R.id.comtab), tab);
        // Relies on the fragment manager listing the status fragments in tab order.
        View page = page(m, tab);
        RecyclerView rv = page.findViewById(R.id.complaintrv);
        // titles returns null while loading, so a list still loading never matches.
        waitFor("rows " + Arrays.asList(titles), () -> Arrays.asList(titles).equals(titles(page, rv)));
        // Layout lets rows be reached through getChildAt after the data matches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the rows out
        return rv;
    }

    static View page(ComplaintManagementActivity m, int tab) {
        return m.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    /** The list's titles, [] when it shows its empty view, null while it loads. */
    static List<String> titles(View page, RecyclerView rv) {
        List<String> shown = texts(page);
        if (shown.contains("加载中...")) {
            return null;
        }
        List<String> out = new ArrayList<>();
        // Reads the adapter's data rather than the views, so rows off screen count too; while the
        // empty view shows, the result is [] whatever the adapter still holds.
        for (Object c : shown.contains("暂无数据") ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            out.add(((ComplainList.DataBean) c).getComplaintTitle());
        }
        return out;
    }

    /**
     * Idles between looks until the row is laid out.
     */
    static <T extends Activity> T openRow(Activity m, RecyclerView rv, String title, Class<T> screen) throws Exception {
        waitFor("row " + title, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return withText(rv, title) != null;
        });
        View row = withText(rv, title);
        // Climbs from the matching text view to the row that is a direct child of the list, the
        // view that takes the click.
        while (row.getParent() != rv) {
            row = (View) row.getParent();
        }
        row.performClick();
        T detail = next(m, screen);
        // The detail is ready once its screen shows the title.
        waitFor("detail", () -> screen(detail).contains(title));
        return detail;
    }

    /**
     * Returns the first row whose field equals the value as a string, or null.
     */
    static JSONObject row(String table, String field, String value) {
        for (Object o : StubServer.store.getJSONArray(table)) {
            if (value.equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static JSONObject kase(String id) {
        return row("complaintCases", "id", id);
    }

    static List<String> state(String id) {
        JSONObject c = kase(id);
        // For example, ["2", "operator", "2"] is a case in hand with the operator, classed as 合理.
        return Arrays.asList(c.getString("processingStatus"), c.getString("processingUser"), c.getString("confirmType"));
    }

    /** Picks the one complaint operator in the person picker and hands the choice back to the detail screen. */
    static void pickOperator(Activity detail) throws Exception {
        tap(detail.findViewById(R.id.ll_zhipersion));
        ChooseSignInMemberNewActivity picker = next(detail, ChooseSignInMemberNewActivity.class);
        RecyclerView people = shown("operators", () -> picker.findViewById(R.id.rv_contacts));
        // There must be exactly one complaint operator to choose.
        assertEquals(1, people.getAdapter().getItemCount());
        people.getChildAt(0).performClick();
        // Passes the picker's result code and intent back to the detail as an activity result.
        shadowOf(detail).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Types the text into the feedback dialog the view opens and confirms it (empty first: the dialog asks for it). */
    static void feedback(Activity detail, int button, String text) throws Exception {
        tap(detail.findViewById(button));
        Dialog d = ShadowDialog.getLatestDialog();
        // The first confirm with empty text must only toast.
        d.findViewById(R.id.tv_query).performClick();
        waitForToast("请输入内容!");
        ((EditText) d.findViewById(R.id.et_content)).setText(text);
        d.findViewById(R.id.tv_query).performClick();
        waitForToast("提交成功");
        // Success closes the detail.
        assertTrue(detail.isFinishing());
    }

    /** Taps the view and lets the screen settle (a bound view takes no second tap before that). */
    static void tap(View v) {
        v.performClick();
        // Runs what the click posted before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void chooseType(Activity detail, int type) {
        // Type ids seen in these tests: tv_have gives 合理 (confirmType 2), tv_no gives 不合理 (3), and
        // tv_police gives 紧急 (1).
        tap(detail.findViewById(R.id.tv_complaint_type));
        tap(ShadowDialog.getLatestDialog().findViewById(type));
    }

    @Test
    public void tabsFollowThePermissionsAndListByStatusTypeAndHandler() throws Exception {
        // without 投诉管理 sub-modules the tile only says so
        row("persons", "account", "manager").getJSONObject("rolePermission").remove("ykts");
        MainActivity main = LoginTest.logIn("manager", "manager123");
        HomeTest.tapTile(main, 11);
        waitForToast("请到后台配置投诉管理子模块!");
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        ComplaintManagementActivity m = open("viewer");
        CommonTabLayout tabs = m.findViewById(R.id.comtab);
        assertEquals(Arrays.asList("待确认", "处理中", "待反馈", "未解决", "已完成"), texts(tabs));
        RecyclerView waiting = list(m, 0, "索道票价与公示不符", "导游擅自更改行程");
        // a waiting complaint shows as a dot on the first tab; its sub-tabs filter by complaint type
        ViewGroup first = (ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        View dot = first.getChildAt(first.getChildCount() - 1);
        assertEquals(View.VISIBLE, dot.getVisibility());
        CommonTabLayout types = page(m, 0).findViewById(R.id.compalint_list_tab);
        assertEquals(Arrays.asList("全部", "产品服务投诉", "人员投诉", "环境投诉"), texts(types));
        // Type tab 2 is 人员投诉, which leaves one of the two waiting cases.
        tab(types, 2);
        waitFor("人员投诉", () -> Arrays.asList("导游擅自更改行程").equals(titles(page(m, 0), waiting)));
        list(m, 1, "公厕异味严重", "停车收费无票据");
        RecyclerView done = list(m, 4, "保安推搡游客", "餐厅菜品价格高");
        // On the 已完成 page, type tab 2 filters the returned cases, 已退回.
        tab(page(m, 4).findViewById(R.id.compalint_list_tab), 2);
        waitFor("已退回", () -> Arrays.asList("餐厅菜品价格高").equals(titles(page(m, 4), done)));
        // Row texts are type, title, content, then complaint time.
        assertEquals(Arrays.asList("人员投诉", "导游擅自更改行程", "导游未经同意取消了魔鬼城西线的游览。", "投诉时间 : 2026-12-16 09:10"),
                texts(waiting.getChildAt(0)));
        // the viewer sees a waiting complaint without the actions
        ComplaintDetailsActivity view = openRow(m, waiting, "导游擅自更改行程", ComplaintDetailsActivity.class);
        // The viewer's detail has neither the commit bar nor the type picker.
        assertEquals(View.GONE, view.findViewById(R.id.va_commit_type).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ll_type).getVisibility());

        // the operator lists only what he handles, with the time it has been in hand
        ComplaintManagementActivity op = open("operator");
        assertEquals(Arrays.asList("待确认", "处理中", "待反馈", "未解决", "已完成"), texts(op.findViewById(R.id.comtab)));
        RecyclerView mine = list(op, 1, "公厕异味严重");
        // An operator's row shows how long the case has been in hand, as a text starting "累计 ".
        assertTrue(texts(mine.getChildAt(0)).toString(), texts(mine.getChildAt(0)).stream().anyMatch(t -> t.startsWith("累计 ")));
        list(op, 4, "保安推搡游客");
    }

    @Test
    public void listsComeInPagesOfFifteen() throws Exception {
        JSONArray cases = StubServer.store.getJSONArray("complaintCases");
        // Adds 20 clones of case 201 with ids 310 to 329, titles 排队投诉0 to 19, and times rising
        // with i, so number 19 is the newest clone.
        for (int i = 0; i < 20; i++) {
            JSONObject c = (JSONObject) kase("201").clone();
            c.put("id", "3" + (10 + i));
            c.put("complaintTitle", "排队投诉" + i);
            c.put("complaintTime", "2026-11-" + (10 + i) + " 08:00");
            cases.add(c);
        }
        ComplaintManagementActivity m = open("manager");
        // Page one holds 15 rows: the two original waiting cases, then clones 19 down to 7, making
        // 2 + 13 = 15.
        List<String> first = new ArrayList<>(Arrays.asList("索道票价与公示不符", "导游擅自更改行程"));
        for (int i = 19; i > 6; i--) {
            first.add("排队投诉" + i);
        }
        RecyclerView rv = list(m, 0, first.toArray(new String[0]));
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Scrolling to the last row loads page two, and all 22 rows arrive.
        rv.scrollToPosition(rows.getItemCount() - 1);
        waitFor("page 2", () -> rows.getData().size() == 22);
        // A further scroll finds no more pages, and the footer says so.
        rv.scrollToPosition(rows.getItemCount() - 1);
        waitFor("end", () -> screen(m).contains("没有更多数据"));
        // a refresh starts again at page 1
        ((android.support.v4.widget.SwipeRefreshLayout) m.findViewById(R.id.sl_refresh)).setRefreshing(true);
        EventBus.getDefault().post(new ComplaintEventbus(true));
        waitFor("page 1 again", () -> rows.getData().size() == 15);
    }

    @Test
    public void managerAssignsReassignsAndConfirmsTheResult() throws Exception {
        ComplaintManagementActivity m = open("manager");
        RecyclerView waiting = list(m, 0, "索道票价与公示不符", "导游擅自更改行程");
        ComplaintDetailsActivity d = openRow(m, waiting, "索道票价与公示不符", ComplaintDetailsActivity.class);
        assertTrue(screen(d).containsAll(Arrays.asList("产品服务投诉", "售票员收取的索道票价比公示价格高二十元。", "张女士", "13900001111",
                "索道售票处", "TS20261216201", "2026-12-16 16:40", "app")));
        // Checks run in this order: a type must be chosen, 不合理 needs a reason, and 合理 needs an
        // operator.
        d.findViewById(R.id.tv_commit).performClick();
        waitForToast("请选择投诉类型!");
        chooseType(d, R.id.tv_no);
        d.findViewById(R.id.tv_commit).performClick();
        waitForToast("请填写不合理理由!");
        chooseType(d, R.id.tv_have);
        assertEquals("合理投诉", HomeTest.text(d, R.id.tv_complaint_type));
        d.findViewById(R.id.tv_commit).performClick();
        waitForToast("请选择执行者!");
        pickOperator(d);
        // The chosen person shows as department, two spaces, then name.
        assertEquals("服务部  李投诉", HomeTest.text(d, R.id.tv_persopn));
        d.findViewById(R.id.tv_commit).performClick();
        waitForToast("处理成功!");
        assertTrue(d.isFinishing());
        // Case 201 is now in hand (2) with the operator as 合理 (2), so it leaves 待确认 and tops 处理中.
        assertEquals(Arrays.asList("2", "operator", "2"), state("201"));
        list(m, 0, "导游擅自更改行程");
        RecyclerView inHand = list(m, 1, "索道票价与公示不符", "公厕异味严重", "停车收费无票据");

        // reassign: from the leader to the operator
        d = openRow(m, inHand, "停车收费无票据", ComplaintDetailsActivity.class);
        // Case 204 is already in hand and urgent, so its commit reassigns.
        assertTrue(screen(d).containsAll(Arrays.asList("安保部  孙主任", "改派", "紧急投诉")));
        d.findViewById(R.id.tv_commit).performClick();
        waitForToast("请选择改派的处理人");
        pickOperator(d);
        d.findViewById(R.id.tv_commit).performClick();
        waitForToast("改派成功!");
        // Reassigning changes the handler but keeps confirmType 1 (紧急).
        assertEquals(Arrays.asList("2", "operator", "1"), state("204"));

        // confirm the result of one awaiting feedback: solved
        d = openRow(m, list(m, 2, "湖边步道积水"), "湖边步道积水", ComplaintDetailsActivity.class);
        assertTrue(screen(d).containsAll(Arrays.asList("服务部  李投诉", "处理时间 : 2026-12-12 10:00", "已清理积水并加设排水沟。")));
        // 已解决 with text sets status 5 and appends the manager's record after the handling record
        // at index 0.
        feedback(d, R.id.tv_dfk_have, "游客确认已通行。");
        assertEquals("5", state("205").get(0));
        JSONObject last = kase("205").getJSONArray("records").getJSONObject(1);
        assertEquals(Arrays.asList("5", "游客确认已通行。", "王建国"), Arrays.asList(last.getString("processingStatus"), last.getString("content"), last.getString("userName")));
        // 待反馈 is now empty, and the case tops 已完成.
        list(m, 2);
        list(m, 4, "湖边步道积水", "保安推搡游客", "餐厅菜品价格高");
    }

    /**
     * Writes real files into the app's cache, so the file URIs handed back below can be read.
     */
    static File cached(String name, byte[] bytes) throws Exception {
        File f = new File(app().getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    @Test
    public void operatorHandlesWithPhotosAndVideoThenFeedbackSendsItBack() throws Exception {
        ComplaintManagementActivity m = open("operator");
        ComplaintOperatorDetailsActivity d = openRow(m, list(m, 1, "公厕异味严重"), "公厕异味严重", ComplaintOperatorDetailsActivity.class);
        assertTrue(screen(d).containsAll(Arrays.asList("环境投诉", "陈先生", "合理投诉", "服务部  李投诉")));
        tap(d.findViewById(R.id.tv_commit));
        waitForToast("请输入处理内容");
        ImageSelectionView remarks = d.findViewById(R.id.remaks_imgselectedview);
        ((EditText) remarks.getChildAt(0)).setText("已安排专人每小时保洁。");
        // the gallery (Matisse) hands back two photos and a video
        tap(shown("+", () -> withText(remarks, "+")));
        Intent gallery = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The image bytes come from a file already on the stub server; the video is a short byte
        // string saved as .mp4.
        byte[] png = Base64.getDecoder().decode(file("http://service.example/api/file?id=c203-1.jpg").getString("data"));
        byte[] mp4 = "....ftypisom-video".getBytes(StandardCharsets.ISO_8859_1);
        // Three URIs in one ClipData stand for a multiple selection from the gallery.
        ClipData chosen = ClipData.newRawUri("", Uri.fromFile(cached("a.jpg", png)));
        chosen.addItem(new ClipData.Item(Uri.fromFile(cached("b.jpg", png))));
        chosen.addItem(new ClipData.Item(Uri.fromFile(cached("v.mp4", mp4))));
        Intent result = new Intent();
        result.setClipData(chosen);
        shadowOf(d).receiveResult(gallery, Activity.RESULT_OK, result);
        assertEquals(3, remarks.getImageList().size());
        tap(d.findViewById(R.id.tv_commit));
        waitForToast("处理成功!");
        assertTrue(d.isFinishing());
        // Handling moves case 203 to status 3 (awaiting feedback) and counts one handling.
        assertEquals(Arrays.asList("3", "operator", "2"), state("203"));
        assertEquals("1", kase("203").getString("processingTimes"));
        JSONObject done = kase("203").getJSONArray("records").getJSONObject(0);
        assertEquals(Arrays.asList("3", "已安排专人每小时保洁。", "李投诉"), Arrays.asList(done.getString("processingStatus"), done.getString("content"), done.getString("userName")));
        // the files are kept by the file server under the addresses the result holds
        String[] images = done.getString("imgUrl").split(",");
        assertEquals(2, images.length);
        assertTrue(file(done.getString("videoUrl")).getString("name").endsWith("video.mp4"));
        assertEquals(Base64.getEncoder().encodeToString(mp4), file(done.getString("videoUrl")).getString("data"));
        assertEquals(Base64.getEncoder().encodeToString(png), file(images[1]).getString("data"));
        // The operator's 处理中 is now empty, and 待反馈 gains the case.
        list(m, 1);
        RecyclerView feedback = list(m, 2, "公厕异味严重", "湖边步道积水");

        // not solved: back to the handler as 未解决, where handling again makes it 待反馈 once more
        d = openRow(m, feedback, "湖边步道积水", ComplaintOperatorDetailsActivity.class);
        // 未解决 sends case 205 to status 4.
        feedback(d, R.id.tv_dfk_no, "积水仍未排净。");
        assertEquals("4", state("205").get(0));
        d = openRow(m, list(m, 3, "湖边步道积水", "网购门票未退款"), "网购门票未退款", ComplaintOperatorDetailsActivity.class);
        ((EditText) ((ViewGroup) d.findViewById(R.id.remaks_imgselectedview)).getChildAt(0)).setText("财务已重新退款。");
        tap(d.findViewById(R.id.tv_commit));
        waitForToast("处理成功!");
        // Case 206 had been handled before, so handling it again gives status 3 and a count of 2.
        assertEquals(Arrays.asList("3", "2"), Arrays.asList(state("206").get(0), kase("206").getString("processingTimes")));
        list(m, 3, "湖边步道积水");
        list(m, 2, "公厕异味严重", "网购门票未退款");
        // the manager's detail shows the uploaded video as a video, and plays it
        ComplaintManagementActivity manager = open("manager");
        ComplaintDetailsActivity detail = openRow(manager, list(manager, 2, "公厕异味严重", "网购门票未退款"), "公厕异味严重", ComplaintDetailsActivity.class);
        // The first media item of the record is the uploaded video, and tapping it plays that
        // address.
        RecyclerView recordMedia = shown("record media", () -> detail.findViewById(R.id.result_rv));
        tap(recordMedia.getChildAt(0));
        assertEquals(done.getString("videoUrl"), next(detail, PlayerActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void statusRulesReturnedUrgentAndAStaleCopyRefused() throws Exception {
        ComplaintManagementActivity m = open("manager");
        // 不合理 with its reason: returned (6), under 已完成 / 已退回 tagged with the type
        ComplaintDetailsActivity d = openRow(m, list(m, 0, "索道票价与公示不符", "导游擅自更改行程"), "导游擅自更改行程", ComplaintDetailsActivity.class);
        // 不合理 with a reason needs no operator.
        chooseType(d, R.id.tv_no);
        ((EditText) d.findViewById(R.id.et_content)).setText("行程变更已提前告知游客。");
        tap(d.findViewById(R.id.tv_commit));
        waitForToast("处理成功!");
        // A returned case has status 6, no handler and confirmType 3, with the reason as its first
        // record.
        assertEquals(Arrays.asList("6", "", "3"), state("202"));
        assertEquals("行程变更已提前告知游客。", kase("202").getJSONArray("records").getJSONObject(0).getString("content"));
        RecyclerView done = list(m, 4, "导游擅自更改行程", "保安推搡游客", "餐厅菜品价格高");
        assertTrue(texts(done.getChildAt(0)).containsAll(Arrays.asList("已退回", "游客  刘先生", "不合理投诉")));

        // a copy changed elsewhere since it was listed is refused and stays as it was
        d = openRow(m, list(m, 0, "索道票价与公示不符"), "索道票价与公示不符", ComplaintDetailsActivity.class);
        // Raising the stored version after the detail was opened makes the server refuse this
        // submit.
        kase("201").put("dataVersion", "5");
        chooseType(d, R.id.tv_police);
        pickOperator(d);
        tap(d.findViewById(R.id.tv_commit));
        waitForToast("提交失败,请稍后重试!");
        assertTrue(d.isFinishing());
        // The refused case keeps its original waiting state.
        assertEquals(Arrays.asList("1", "", ""), state("201"));
        // once listed afresh, 紧急 puts it in hand (2) with the operator
        EventBus.getDefault().post(new ComplaintEventbus(true));
        // Waits for the reloaded list to carry the new version before opening the case again.
        waitFor("fresh copy", () -> "5".equals(((ComplainList.DataBean) ((BaseQuickAdapter<?, ?>) list0(m).getAdapter()).getData().get(0)).getDataVersion()));
        d = openRow(m, list0(m), "索道票价与公示不符", ComplaintDetailsActivity.class);
        chooseType(d, R.id.tv_police);
        pickOperator(d);
        tap(d.findViewById(R.id.tv_commit));
        waitForToast("处理成功!");
        assertEquals(Arrays.asList("2", "operator", "1"), state("201"));
        list(m, 0);
        list(m, 1, "索道票价与公示不符", "公厕异味严重", "停车收费无票据");
    }

    static RecyclerView list0(ComplaintManagementActivity m) {
        // Gives the 待确认 page's list without switching tabs or waiting.
        return page(m, 0).findViewById(R.id.complaintrv);
    }

    @Test
    public void videosPlayImagesOpenAndPhonesDial() throws Exception {
        ComplaintManagementActivity m = open("manager");
        ComplaintDetailsActivity d = openRow(m, list(m, 0, "索道票价与公示不符", "导游擅自更改行程"), "导游擅自更改行程", ComplaintDetailsActivity.class);
        RecyclerView media = shown("video", () -> d.findViewById(R.id.compalint_detail_rv));
        // The first media item of case 202 is its video, and it opens the player with that
        // address.
        tap(media.getChildAt(0));
        PlayerActivity player = next(d, PlayerActivity.class);
        assertEquals(kase("202").getString("videoUrl"), player.getIntent().getStringExtra("url"));
        assertEquals("视频播放", HomeTest.text(player, R.id.headerTitleTV));
        // the complainant's phone
        tap(d.findViewById(R.id.ll_phone));
        dial("13900002222");

        // the handler's phone of one in hand
        ComplaintDetailsActivity inHand = openRow(m, list(m, 1, "公厕异味严重", "停车收费无票据"), "公厕异味严重", ComplaintDetailsActivity.class);
        // For a case in hand, the header phone dials the handler.
        tap(inHand.findViewById(R.id.tv_phone_head));
        dial("13800000002");

        // a handling record's video and image
        ComplaintDetailsActivity result = openRow(m, list(m, 2, "湖边步道积水"), "湖边步道积水", ComplaintDetailsActivity.class);
        RecyclerView recordMedia = shown("record media", () -> result.findViewById(R.id.result_rv));
        tap(recordMedia.getChildAt(0));
        assertEquals(kase("205").getJSONArray("records").getJSONObject(0).getString("videoUrl"), next(result, PlayerActivity.class).getIntent().getStringExtra("url"));
        // The second media item is an image, and it opens the viewer at position 0, because the
        // images are counted apart from the video.
        tap(recordMedia.getChildAt(1));
        Intent big = shadowOf(result).getNextStartedActivity();
        assertEquals(BigImgActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(0, big.getIntExtra("position", -1));
    }

    /** The phone dialog shows the number; 呼叫 calls it. */
    static void dial(String phone) {
        Dialog call = ShadowDialog.getLatestDialog();
        // The dialog's first text is the number.
        assertEquals(phone, texts(call.findViewById(R.id.tv_dialig_content)).get(0));
        tap(call.findViewById(R.id.tv_call));
        // The call intent started from the dialog is read from the application's record of started
        // activities.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:" + phone, started.getDataString());
    }

    /** The file server's row behind an address it answered. */
    static JSONObject file(String url) {
        for (Object o : StubServer.store.getJSONArray("files")) {
            // The id is whatever follows "id=" in the address; an address without it throws
            // ArrayIndexOutOfBoundsException.
            if (((JSONObject) o).getString("id").equals(url.split("id=")[1])) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A handling record without images, shown in a row that showed another record's images, shows none of them. */
    @Test
    public void aRecordRowWithoutImagesKeepsNoneOfTheRowBefore() {
        Activity screen = launch(Activity.class);
        ResultMultipleItem withImages = new ResultMultipleItem("3", new ComplainList.DataBean.RecordsBean());
        withImages.setImgList(Arrays.asList("https://service.example/api/file?id=1.jpg", "https://service.example/api/file?id=2.jpg"));
        ComplaintResultMultipleAdapter records = new ComplaintResultMultipleAdapter(
                Arrays.asList(withImages, new ResultMultipleItem("3", new ComplainList.DataBean.RecordsBean())), screen, "1");
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(screen));
        // View type 3 is the record row layout used for both items.
        com.chad.library.adapter.base.BaseViewHolder row = records.createViewHolder(list, 3);
        records.bindViewHolder(row, 0);
        RecyclerView images = row.getView(R.id.result_rv);
        assertEquals(2, images.getAdapter().getItemCount());
        // Binding the second item to the same holder reproduces a recycled row.
        records.bindViewHolder(row, 1);
        assertTrue(images.getAdapter() == null || images.getAdapter().getItemCount() == 0);
    }
}
