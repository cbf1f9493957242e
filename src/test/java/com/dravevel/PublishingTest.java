/*
 * Drives the information-publishing screens under Robolectric against the stub server: statistics
 * tiles, the publish form, a channel's message list and its read state, the message centre, the
 * WebView pages with their JavaScript bridge, the online-review screens, and the other build's
 * home fragment. Many assertions read StubServer.store (messages, persons, reads, dictionaries),
 * and some tests edit it before logging in, so the server answers differently. The helpers tap and
 * waitForRows run the main looper, so click listeners and laid-out rows catch up between steps.
 * tapRow and tapSheet are used where a row or sheet click needs no looper run first.
 */
package com.dravevel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.activity.BaseWebActivity;
import com.dravevel.activity.ChooseSignInMemberNewActivity;
import com.dravevel.activity.InfoAnnounceActivity;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.MessageDetailActivity;
import com.dravevel.activity.NewInfoAnnounceActivity;
import com.dravevel.activity.WebSiteActivity;
import com.dravevel.common.CommonUtils;
import com.dravevel.entity.Menu;
import com.dravevel.entity.Message;
import com.dravevel.fragment.MessageFragment;
import com.dravevel.internetreview.InternetDetailDqrActivity;
import com.dravevel.internetreview.InternetDetailingActivity;
import com.dravevel.internetreview.InternetReviewListActivity;
import com.dravevel.scenic.mgc.R;
import com.dravevel.slm.SlmFirstPageFragment;
import com.dravevel.util.Consts;
import com.dravevel.util.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Information publishing, a channel's messages, the web pages, online reviews and the other build's home page. */
public class PublishingTest extends AppTest {

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Reads through the window's decor view, so ids anywhere in the activity's window are
        // found.
        return text(a.getWindow().getDecorView(), id);
    }

    /** Waits while letting the screen lay out the rows that arrived. */
    static void waitForRows(String what, BooleanSupplier condition) throws InterruptedException {
        waitFor(what, () -> {
            // Each check first advances the main looper by 20 ms, running what is due, so adapters
            // can bind rows that arrived since the last check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** A tap, then the main looper runs (ButterKnife's click listeners take no second tap until it has). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapRow(RecyclerView rv, int i) {
        // Does not run the looper, unlike tap; callers that need the result wait for it
        // afterwards.
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /** Home tile 信息发布 → the statistics screen with its channel tiles. */
    static InfoAnnounceActivity openStatistics(MainActivity main) throws Exception {
        // Finds the tile by its label, so the position does not depend on the role's menu order.
        HomeTest.tapTile(main, HomeTest.tiles(main).indexOf("信息发布"));
        InfoAnnounceActivity info = next(main, InfoAnnounceActivity.class);
        RecyclerView tiles = info.findViewById(R.id.menuRV);
        waitForRows("channel tiles", () -> tiles.getChildCount() > 0);
        return info;
    }

    static NewInfoAnnounceActivity openForm(InfoAnnounceActivity info, int channels) throws Exception {
        tap(info.findViewById(R.id.headerRightTV));
        NewInfoAnnounceActivity form = next(info, NewInfoAnnounceActivity.class);
        RecyclerView rv = form.findViewById(R.id.announceSelectRV);
        // Waits for both the expected number of channel rows and the default kind, so both server
        // answers have arrived before the form is used.
        waitForRows("channels", () -> rv.getChildCount() == channels && "通知".equals(text(form, R.id.messageTypeTV)));
        return form;
    }

    static void fill(NewInfoAnnounceActivity form, String title, String content) {
        ((EditText) form.findViewById(R.id.titleET)).setText(title);
        ((EditText) form.findViewById(R.id.contentET)).setText(content);
    }

    static List<String> rowTitles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row reads as its title, plus " •" when its red point is visible, e.g. "大风天气预警 •".
            out.add(text(list.getChildAt(i), R.id.titleTV) + (list.getChildAt(i).findViewById(R.id.redPointTV).getVisibility() == View.VISIBLE ? " •" : ""));
        }
        return out;
    }

    static JSONArray messages() {
        return StubServer.store.getJSONArray("messages");
    }

    @Test
    public void statisticsShowTodayAndAllAndOneTilePerChannelPermission() throws Exception {
        // The date is formatted in the default time zone; the count is the number of seeded
        // messages published on that day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int seededToday = 0;
        for (Object m : messages()) {
            seededToday += ((JSONObject) m).getString("publishTime").startsWith(today) ? 1 : 0;
        }
        MainActivity main = LoginTest.logIn("manager", "manager123");
        InfoAnnounceActivity info = openStatistics(main);
        assertEquals("信息发布统计", text(info, R.id.headerTitleTV));
        // The total of 3 matches the tile counts below: 2 on 客户端 plus 1 on APP.
        assertEquals(Arrays.asList(String.valueOf(seededToday), "3"), Arrays.asList(text(info, R.id.todayCountTV), text(info, R.id.totalCountTV)));
        RecyclerView tiles = info.findViewById(R.id.menuRV);
        // The tiles' texts alternate name and count, so 7 channels give 14 strings.
        assertEquals(Arrays.asList("客户端", "2条", "LED", "0条", "微官网", "0条", "APP", "1条", "官网", "0条", "微博", "0条", "资讯网", "0条"), texts(tiles));
        // a tile opens that channel's messages
        tapRow(tiles, 3);
        // getNextStartedActivity takes this intent off the queue, so the later check sees the
        // form's intent instead.
        Intent site = shadowOf(info).getNextStartedActivity();
        assertEquals(WebSiteActivity.class.getName(), site.getComponent().getClassName());
        assertEquals(Arrays.asList("app", "APP"), Arrays.asList(site.getStringExtra("type"), site.getStringExtra("name")));
        // 发布 opens the form with the tiles it may publish on
        tap(info.findViewById(R.id.headerRightTV));
        Intent form = shadowOf(info).getNextStartedActivity();
        assertEquals(NewInfoAnnounceActivity.class.getName(), form.getComponent().getClassName());
        // The form receives all 7 channels as a JSON array of Menu.
        assertEquals(7, JSON.parseArray(form.getStringExtra("array"), Menu.class).size());
    }

    @Test
    public void publishedMessageReachesTheCountsTheChannelListsAndTheMessageCentre() throws Exception {
        MainActivity main = LoginTest.logIn("manager", "manager123");
        InfoAnnounceActivity info = openStatistics(main);
        // Kept so the count after publishing can be checked as one more.
        int today = Integer.parseInt(text(info, R.id.todayCountTV));
        NewInfoAnnounceActivity form = openForm(info, 7);
        // the kind comes from the dictionary's list
        tap(form.findViewById(R.id.messageTypeLL));
        Dialog kinds = ShadowDialog.getLatestDialog();
        ListView kindList = kinds.findViewById(R.id.infoTypeLV);
        // Builds row 1's view and clicks it, choosing the second kind in the dictionary's list.
        kindList.performItemClick(kindList.getAdapter().getView(1, null, kindList), 1, 1);
        assertEquals("内部消息", text(form, R.id.messageTypeTV));
        assertFalse(kinds.isShowing());
        tap(form.findViewById(R.id.noRB));
        fill(form, "明日闭园检修", "明日全天闭园检修索道设备。");
        RecyclerView channels = form.findViewById(R.id.announceSelectRV);
        tapRow(channels, 1);
        // Channel rows 1 and 5 are stored as "led,wb", in the order they were tapped.
        tapRow(channels, 5);
        tap(form.findViewById(R.id.submitTV));
        waitForToast("发布成功");
        waitFor("form closed", form::isFinishing);
        // 10000 is the result code the statistics screen is handed back below.
        assertEquals(10000, shadowOf(form).getResultCode());
        // one notice on both channels, of the kind picked, not to be pushed
        assertEquals(4, messages().size());
        // The new message is appended, at index 3 after the three seeded ones.
        JSONObject m = messages().getJSONObject(3);
        assertEquals(Arrays.asList("mgc0001", "明日闭园检修", "明日全天闭园检修索道设备。", "内部消息", "led,wb", "0"),
                Arrays.asList(m.getString("vcode"), m.getString("title"), m.getString("content"), m.getString("infoType"),
                        m.getString("ditchType"), m.getString("notice")));
        // the statistics reload on the form's result
        shadowOf(info).receiveResult(new Intent(info, NewInfoAnnounceActivity.class), 10000, null);
        RecyclerView tiles = info.findViewById(R.id.menuRV);
        // Count texts sit at odd indexes: tile 1's count is index 3 and tile 5's count is index
        // 11.
        waitForRows("counts", () -> "4".equals(text(info, R.id.totalCountTV)) && texts(tiles).get(3).equals("1条"));
        assertEquals(String.valueOf(today + 1), text(info, R.id.todayCountTV));
        assertEquals("1条", texts(tiles).get(11));
        // the channel's list
        tapRow(tiles, 1);
        WebSiteActivity led = next(info, WebSiteActivity.class);
        ListView list = led.findViewById(R.id.messageLV);
        waitForRows("LED rows", () -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("明日闭园检修 •"), rowTitles(list));
        // and the message centre, after its reload
        MessageFragment centre = (MessageFragment) main.getFragments().get(2);
        // Calls the fragment's reload directly, passing its refresh layout, instead of pulling to
        // refresh.
        centre.initMessages(centre.getView().findViewById(R.id.sl_refresh));
        waitFor("badge 4", () -> MainScreenTest.badge(main, "4"));
        int found = 0;
        for (Message shown : centre.getMessages()) {
            found += "明日闭园检修".equals(shown.getTitle()) && "内部消息".equals(shown.getInfoType()) ? 1 : 0;
        }
        // Exactly one shown message has both the new title and the chosen kind.
        assertEquals(1, found);
    }

    @Test
    public void channelListShowsUnreadFirstAndATapMarksTheMessageRead() throws Exception {
        MainActivity main = LoginTest.logIn("manager", "manager123");
        InfoAnnounceActivity info = openStatistics(main);
        tapRow(info.findViewById(R.id.menuRV), 0);
        WebSiteActivity site = next(info, WebSiteActivity.class);
        assertEquals("客户端", text(site, R.id.headerTitleTV));
        ListView list = site.findViewById(R.id.messageLV);
        waitForRows("rows", () -> list.getChildCount() == 2);
        // Both seeded messages on 客户端 start unread.
        assertEquals(Arrays.asList("大风天气预警 •", "国庆假期值班安排 •"), rowTitles(list));
        tap(list.getChildAt(0).findViewById(R.id.detailLL));
        MessageDetailActivity detail = next(site, MessageDetailActivity.class);
        assertEquals("明日有大风，请加强巡查，注意游客安全。", text(detail, R.id.contentTV));
        // The server records the read in its reads list as "1001:2".
        waitFor("read stored", () -> StubServer.store.getJSONArray("reads").contains("1001:2"));
        // After the read, the message moves below the unread one and loses its point.
        waitForRows("read one last", () -> rowTitles(list).equals(Arrays.asList("国庆假期值班安排 •", "大风天气预警")));
        // the server keeps it read: the list opened again shows the same
        tapRow(info.findViewById(R.id.menuRV), 0);
        ListView again = next(info, WebSiteActivity.class).findViewById(R.id.messageLV);
        waitForRows("rows again", () -> again.getChildCount() == 2);
        assertEquals(Arrays.asList("国庆假期值班安排 •", "大风天气预警"), rowTitles(again));
    }

    @Test
    public void formRulesRoleChannelsAndARefusedPublishKeepTheForm() throws Exception {
        // the leader may publish on 客户端 and 微博 only
        for (Object o : StubServer.store.getJSONArray("persons")) {
            JSONObject p = (JSONObject) o;
            if ("leader".equals(p.getString("account"))) {
                p.getJSONObject("rolePermission").getJSONArray("xxfb").removeIf(
                        rp -> !Arrays.asList("客户端", "微博").contains(((JSONObject) rp).getString("name")));
            }
        }
        MainActivity main = LoginTest.logIn("leader", "leader123");
        InfoAnnounceActivity info = openStatistics(main);
        assertEquals(Arrays.asList("客户端", "2条", "微博", "0条"), texts(info.findViewById(R.id.menuRV)));
        NewInfoAnnounceActivity form = openForm(info, 2);
        RecyclerView channels = form.findViewById(R.id.announceSelectRV);
        assertEquals(Arrays.asList("客户端", "微博"), texts(channels));
        TextView submit = form.findViewById(R.id.submitTV);
        // Each case is {title, content, expected toast}. Titles of 0 and 11 characters fail, 10
        // passes. Content of 4 characters fails, 5 passes. With valid text and no channel ticked,
        // the channel rule speaks.
        String[][] refused = {
                {"", "内容已够五个字", "请输入标题"},
                {"十一个字的标题再多一字", "内容已够五个字", "请输入10个字以内的标题"},
                {"十个字的标题刚好十个", "四个字啊", "发布内容不少于5个字"},
                {"十个字的标题刚好十个", "五个字内容", "请选择至少一种发布渠道"}};
        for (String[] c : refused) {
            fill(form, c[0], c[1]);
            tap(submit);
            waitForToast(c[2]);
            // After each refusal the button stays enabled, and its text colour differs from its
            // background colour.
            assertTrue(c[2], submit.isEnabled());
            assertNotEquals(((ColorDrawable) submit.getBackground().getCurrent()).getColor(), submit.getCurrentTextColor());
        }
        assertEquals(3, messages().size());
        // a channel the server no longer offers: refused, nothing stored, the form stays for another try
        tapRow(channels, 1);
        // Channel row 1 is ticked, then its value is removed from the server's dictionary, so the
        // server refuses the publish.
        StubServer.store.getJSONObject("dictionaries").getJSONArray("ditchType").removeIf(d -> "wb".equals(((JSONObject) d).getString("value")));
        tap(submit);
        waitForToast("发布失败");
        // The button comes back enabled after the failure, so the form can be sent again.
        waitFor("submit enabled again", submit::isEnabled);
        assertFalse(form.isFinishing());
        assertEquals(3, messages().size());
    }

    @Test
    public void webPageLoadsItsAddressAndTheBridgeHandsUserAreaApiAndPlace() throws Exception {
        // The fix is given as latitude, longitude, then a place name.
        setPlace(30.2701, 103.1199, "魔鬼城景区东门");
        MainActivity main = LoginTest.logIn("manager", "manager123");
        waitFor("fix kept", () -> "30.2701".equals(SPUtil.getString("myLat")));
        HomeTest.tapTile(main, HomeTest.tiles(main).indexOf("数字景区"));
        BaseWebActivity web = next(main, BaseWebActivity.class);
        WebView view = web.findViewById(R.id.webView);
        assertEquals("https://service.example/dist_app/view/digital-scenic.html", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        BaseWebActivity.DataInfo bridge = (BaseWebActivity.DataInfo) shadowOf(view).getJavascriptInterface("dataInfo");
        // Five comma-joined values: a user id, the vcode, the API base, then longitude before
        // latitude, the reverse of setPlace's order.
        assertEquals("101,mgc0001,https://scenic.example/api/,103.1199,30.2701", bridge.getUserId());
        // a link on the page's own site opens in place; another site's page goes to the browser, away from the bridge
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, Consts.WEB_URL + "scenic-report.html"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/news.html"));
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Arrays.asList(Intent.ACTION_VIEW, "https://elsewhere.example/news.html"), Arrays.asList(browser.getAction(), browser.getDataString()));
        // every page address the app loads is a page reading the bridge and taking the app's setData
        OkHttpClient http = new OkHttpClient();
        for (String url : new String[]{shadowOf(view).getLastLoadedUrl(), Consts.WEB_URL + "scenic-report.html", Consts.STATISTICS_HTML_URL,
                Consts.EVENT_HTML_URL, Consts.WEB_URL + "complaint.html", "https://app.example/dist_app/view/transboundary-warning.html"}) {
            // Each address is fetched over HTTP; try-with-resources closes the response.
            try (Response r = http.newCall(new Request.Builder().url(url).build()).execute()) {
                String page = r.body().string();
                // Each page must answer 200 as text/html, read the bridge's getUserId and define
                // setData.
                assertTrue(url, r.code() == 200 && r.header("Content-Type").startsWith("text/html")
                        && page.contains("dataInfo.getUserId()") && page.contains("function setData("));
            }
        }
        // the page's back button
        bridge.back();
        waitFor("page closed", web::isFinishing);
    }

    @Test
    public void anEmptyKindDictionaryOpensNoKindList() throws Exception {
        // With the kind dictionary emptied before login, the form has nothing to list.
        StubServer.store.getJSONObject("dictionaries").getJSONArray("infoType").clear();
        InfoAnnounceActivity info = openStatistics(LoginTest.logIn("manager", "manager123"));
        tap(info.findViewById(R.id.headerRightTV));
        NewInfoAnnounceActivity form = next(info, NewInfoAnnounceActivity.class);
        // The form's private infoTypes field is read by reflection; once it is non-null, the kinds
        // answer has arrived.
        java.lang.reflect.Field kinds = NewInfoAnnounceActivity.class.getDeclaredField("infoTypes");
        kinds.setAccessible(true);
        waitFor("kinds answered", () -> {
            try {
                return kinds.get(form) != null;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw a checked exception, so the access failure is rethrown
                // as an AssertionError.
                throw new AssertionError(e);
            }
        });
        Dialog before = ShadowDialog.getLatestDialog();
        tap(form.findViewById(R.id.messageTypeLL));
        // No new dialog opened: the latest dialog is the same one as before the tap.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    static void tapSheet(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Taps the view and waits for a new toast with the text, even when the last one said the same. */
    static void tapForToast(View v, String text) throws InterruptedException {
        // Counting toasts first lets a repeated text, such as "请输入说明" twice in a row, pass only
        // when a new toast appears.
        int shown = ShadowToast.shownToastCount();
        tap(v);
        waitFor("toast " + text, () -> ShadowToast.shownToastCount() > shown && text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void reviewListFilterDetailDialogsAndAssignOrCloseNeedTheirInputs() throws Exception {
        MainActivity main = LoginTest.logIn("manager", "manager123");
        CommonUtils.toToInternetReview(main);
        InternetReviewListActivity reviews = next(main, InternetReviewListActivity.class);
        ViewGroup menu = reviews.findViewById(R.id.trip_dropmenu);
        // The tab is the first child of the menu's first child. The popups are child 2 of child 2,
        // and the state list is their first child.
        TextView tab = (TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(0);
        ViewGroup popups = (ViewGroup) ((ViewGroup) menu.getChildAt(2)).getChildAt(2);
        ListView states = (ListView) popups.getChildAt(0);
        tap(tab);
        assertEquals(View.VISIBLE, popups.getVisibility());
        states.performItemClick(states.getAdapter().getView(1, null, states), 1, 1);
        // Choosing state 1 renames the tab and hides the popups; state 0 restores the tab's
        // default label.
        assertEquals(Arrays.asList("处理中 ▾", View.GONE), Arrays.asList(tab.getText().toString(), popups.getVisibility()));
        tap(tab);
        states.performItemClick(states.getAdapter().getView(0, null, states), 0, 0);
        assertEquals("行程状态 ▾", tab.getText().toString());

        // a review waiting to be handled: result sheet, urging note, calling the visitor
        CommonUtils.goInternetDetail(reviews, 2);
        InternetDetailingActivity detail = next(reviews, InternetDetailingActivity.class);
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE), Arrays.asList(detail.findViewById(R.id.ll_bottom).getVisibility(),
                detail.findViewById(R.id.ll_back).getVisibility()));
        assertEquals("待处理时长", text(detail, R.id.tv_handle_type));
        tap(detail.findViewById(R.id.tv_handle_result));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(Arrays.asList("已解决", "不能解决"), Arrays.asList(text(sheet.getWindow().getDecorView(), R.id.tv_assign),
                text(sheet.getWindow().getDecorView(), R.id.tv_close)));
        tapSheet(R.id.tv_assign);
        assertFalse(sheet.isShowing());
        tap(detail.findViewById(R.id.tv_commit));
        Dialog urge = ShadowDialog.getLatestDialog();
        assertEquals("催办内容", text(urge.getWindow().getDecorView(), R.id.tv_title));
        // With the content empty, the urging dialog toasts and stays open.
        tapForToast(urge.findViewById(R.id.tv_query), "请输入内容!");
        assertTrue(urge.isShowing());
        ((EditText) urge.findViewById(R.id.et_content)).setText("请尽快回复游客");
        tapSheet(R.id.tv_query);
        assertFalse(urge.isShowing());
        tap(detail.findViewById(R.id.tv_phone));
        assertEquals("13000000000", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialig_content));
        // one sent back shows its note instead
        CommonUtils.goInternetDetail(reviews, 1);
        InternetDetailingActivity back = next(reviews, InternetDetailingActivity.class);
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), Arrays.asList(back.findViewById(R.id.ll_bottom).getVisibility(),
                back.findViewById(R.id.ll_back).getVisibility()));

        // assigning needs a way, a person and a reason; closing only a reason
        InternetDetailDqrActivity dqr = launch(InternetDetailDqrActivity.class);
        View commit = dqr.findViewById(R.id.tv_commit);
        tapForToast(commit, "请选择处理方式");
        tap(dqr.findViewById(R.id.tv_handle_type));
        tapSheet(R.id.tv_assign);
        assertEquals(Arrays.asList("指派", "指派说明", View.VISIBLE), Arrays.asList(text(dqr, R.id.tv_handle_type),
                text(dqr, R.id.tv_handle_tag), dqr.findViewById(R.id.ll_people).getVisibility()));
        tapForToast(commit, "请选择指派人员");
        tap(dqr.findViewById(R.id.tv_people_type));
        ChooseSignInMemberNewActivity picker = next(dqr, ChooseSignInMemberNewActivity.class);
        RecyclerView people = picker.findViewById(R.id.rv_contacts);
        waitForRows("operators", () -> people.getChildCount() > 0);
        // Here a single tap finishes the picker, so no OK is needed.
        tap(people.getChildAt(0));
        assertTrue(picker.isFinishing());
        shadowOf(dqr).receiveResult(new Intent(dqr, ChooseSignInMemberNewActivity.class), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        // The chosen operator shows as department and name, separated by two spaces.
        assertEquals("服务部  李投诉", text(dqr, R.id.tv_people_type));
        tapForToast(commit, "请输入说明");
        tap(dqr.findViewById(R.id.tv_handle_type));
        tapSheet(R.id.tv_close);
        // Switching to close hides the person row and renames the note label; the reason is still
        // required.
        assertEquals(Arrays.asList("关闭", "关闭说明", View.GONE), Arrays.asList(text(dqr, R.id.tv_handle_type),
                text(dqr, R.id.tv_handle_tag), dqr.findViewById(R.id.ll_people).getVisibility()));
        tapForToast(commit, "请输入说明");
        // with its reason the screen goes no further: it has no call to make
        ((EditText) dqr.findViewById(R.id.et_content)).setText("重复评价，已合并处理");
        int shown = ShadowToast.shownToastCount();
        tap(commit);
        shadowOf(Looper.getMainLooper()).idle();
        // No toast and no finish: with a reason given, the commit does nothing visible.
        assertEquals(shown, ShadowToast.shownToastCount());
        assertFalse(dqr.isFinishing());
    }

    @Test
    public void otherBuildsHomeShowsTheAreaFiguresAndTheRoleMenu() throws Exception {
        MainActivity main = LoginTest.logIn("manager", "manager123");
        SlmFirstPageFragment home = new SlmFirstPageFragment();
        // commitNow attaches the fragment at once, so getView is ready on the next line.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainerFL, home).commitNow();
        View v = home.getView();
        waitFor("figures", () -> "8400".equals(text(v, R.id.item_tv_first_num)));
        // The 16 ids are read in order and matched one to one with the 16 expected texts below.
        int[] ids = {R.id.head_tv_qlty, R.id.head_tv_hum, R.id.head_tvweather_first, R.id.head_tv_tmp_first, R.id.head_tvweather_thread,
                R.id.head_tv_youke, R.id.head_tv_fuhedu, R.id.head_tv_shushidu, R.id.item_tv_second_num, R.id.item_tv_thrild_num,
                R.id.item_tv_first_num1, R.id.item_tv_second_num1, R.id.item_tv_thrild_num1, R.id.tv_1, R.id.tv_2, R.id.tv_3};
        List<String> shown = new ArrayList<>();
        for (int id : ids) {
            shown.add(text(v, id));
        }
        assertEquals(Arrays.asList("42优", "35%", "晴", "-3~8℃", "大风", "8650", "43%", "舒适", "5210", "3190", "9120", "7480", "6930",
                "600", "412", "188"), shown);
        List<String> names = new ArrayList<>();
        // The expected menu is the top list in person 0's rolePermission, in its stored order.
        for (Object rp : StubServer.store.getJSONArray("persons").getJSONObject(0).getJSONObject("rolePermission").getJSONArray("top")) {
            names.add(((JSONObject) rp).getString("name"));
        }
        RecyclerView menu = v.findViewById(R.id.menuRV);
        waitForRows("menu", () -> texts(menu).equals(names));
        tapRow(menu, names.indexOf("信息发布"));
        assertEquals(InfoAnnounceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tapRow(menu, names.indexOf("数字景区"));
        // The web tile passes its address as the htmlUrl extra, on a different host from the
        // digital-scenic page loaded earlier.
        assertEquals("https://scrs.example/dist_app/view/digital-scenic.html", shadowOf(main).getNextStartedActivity().getStringExtra("htmlUrl"));
    }
}
