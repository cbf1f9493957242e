/*
 * Drives the alarm screens end to end against the stub server: a staff one-key alarm, the
 * manager's event list with paging and failed loads, event updates with voice and video, the
 * command-centre chat, live streaming and the meeting list. Helpers log in, open a home tile and
 * step from screen to screen with next(). Results are checked both on screen and in the store's
 * "alarms", "alarmMessages" and "files" arrays. Recordings are simulated by writing bytes to the
 * paths the screens chose. uploaded() decodes the stored file back so the bytes can be compared.
 */
package com.dravevel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.android.daqsoft.videocall.openvcall.ui.MeetingCallActivity;
import com.android.daqsoft.videocall.report.ui.MeetMainActivity;
import com.android.daqsoft.videocall.report.view.PullDownView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.police.CommandCentreActivity;
import com.dravevel.activity.police.LocalVideoActivity;
import com.dravevel.activity.police.OnePoliceActivity;
import com.dravevel.activity.police.PoliceListActivity;
import com.dravevel.activity.police.PoliceMainActivity;
import com.dravevel.activity.police.UpdataPoliceActivity;
import com.dravevel.activity.rtmp.RtmpLiveActivity;
import com.dravevel.scenic.mgc.R;
import com.dravevel.video.PlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Locale;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EmergencyTest extends AppTest {

    /**
     * Used as the geocoded address line and expected back unchanged as the alarm's address and the
     * list row's place.
     */
    static final String KARAMAY = "新疆维吾尔自治区克拉玛依市乌尔禾区魔鬼城景区东门";

    @Before
    public void mediaScanner() {
        // Runs before each test so that content-resolver calls under the MediaStore authority
        // reach this provider.
        Robolectric.setupContentProvider(PatrolTest.MediaScanner.class, MediaStore.AUTHORITY);
    }

    /** A place whose Geocoder address also names its province (the area code's source). */
    static void setPlace(double latitude, double longitude, String line, String province) throws Exception {
        // The three-argument overload sets the fix and line; the Geocoder answer is then replaced
        // so that it also carries the province.
        setPlace(latitude, longitude, line);
        Address a = new Address(Locale.CHINA);
        a.setAddressLine(0, line);
        a.setAdminArea(province);
        // The Geocoder sits in a static field of AMapLocationClient, hence get(null); its shadow
        // then answers every lookup with this single address.
        Field g = AMapLocationClient.class.getDeclaredField("geocoder");
        g.setAccessible(true);
        shadowOf((Geocoder) g.get(null)).setFromLocation(Collections.singletonList(a));
    }

    /** A tap once earlier taps are done (the screens' click handlers drop a tap that comes while one is handled). */
    static void tap(Activity screen, int id) {
        // Idling the main looper first lets any pending handling finish, so this tap is not
        // dropped.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    static JSONObject alarm(String id) {
        // id.equals(...) keeps an alarm without an id from throwing; null is returned when no
        // alarm matches.
        return (JSONObject) StubServer.store.getJSONArray("alarms").stream().filter(o -> id.equals(((JSONObject) o).getString("id")))
                .findFirst().orElse(null);
    }

    static JSONArray messages() {
        return StubServer.store.getJSONArray("alarmMessages");
    }

    /** The bytes behind an address the file server gave. */
    static String uploaded(String url) {
        String id = url.substring(url.indexOf("id=") + 3);
        for (Object o : StubServer.store.getJSONArray("files")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return new String(Base64.getDecoder().decode(((JSONObject) o).getString("data")), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    static PoliceMainActivity alarmMenu(String account, String password, int tile) throws Exception {
        MainActivity main = LoginTest.logIn(account, password);
        // tile is the home tile index: 0 for the staff account and 1 for the manager in these
        // tests; either way, a PoliceMainActivity must follow.
        HomeTest.tapTile(main, tile);
        return next(main, PoliceMainActivity.class);
    }

    static PoliceListActivity alarmList(PoliceMainActivity menu) throws Exception {
        tap(menu, R.id.tv_police_list);
        PoliceListActivity list = next(menu, PoliceListActivity.class);
        // Waits for at least one event, so callers can read rows straight away.
        waitFor("alarms", () -> adapter(list).getData().size() > 0);
        return list;
    }

    static BaseQuickAdapter adapter(Activity list) {
        return (BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.police_list_rv)).getAdapter();
    }

    static View row(Activity list, int i) throws InterruptedException {
        RecyclerView rv = list.findViewById(R.id.police_list_rv);
        // A row's holder exists only once the row is laid out, so this waits instead of
        // dereferencing null.
        waitFor("row " + i, () -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static CommandCentreActivity centre(PoliceListActivity list) throws Exception {
        row(list, 0).findViewById(R.id.ll_commandcenter).performClick();
        CommandCentreActivity cc = next(list, CommandCentreActivity.class);
        // The event's three seeded messages must be laid out before the centre test reads their
        // texts.
        waitFor("messages", () -> ((RecyclerView) cc.findViewById(R.id.chat_rv)).getChildCount() == 3);
        return cc;
    }

    /** Hands the camera app's result in: a recorded clip at the path the screen asked for. */
    static void recordVideo(Activity screen, String bytes) throws Exception {
        Intent capture;
        do { // requests for a result are kept app-wide: the screen's own opening may come first
            capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        } while (!MediaStore.ACTION_VIDEO_CAPTURE.equals(capture.getAction()));
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The bytes are written to the EXTRA_OUTPUT file before the result is delivered, so the
        // screen finds the clip when it handles RESULT_OK.
        Files.write(new File(out.getPath()).toPath(), bytes.getBytes(StandardCharsets.UTF_8));
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent());
    }

    /** What the microphone recorded into the file the screen keeps in the named field (a path or a File). */
    static void recorded(Activity screen, String field, String bytes) throws Exception {
        // getDeclaredField sees only fields declared on the screen's own class; String.valueOf
        // turns either a String path or a File into a path.
        Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        Files.write(new File(String.valueOf(f.get(screen))).toPath(), bytes.getBytes(StandardCharsets.UTF_8));
    }

    static void joinFromDialog(Activity from, String name, String number) throws Exception {
        // The dialog may appear only after a server reply, so this waits, then checks that it
        // names the meeting number before accepting.
        waitFor("meeting dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("会议号：" + number));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MeetingCallActivity call = next(from, MeetingCallActivity.class);
        String joined = "已加入会议\n" + name + "\n会议号：" + number;
        // startsWith lets the joined text carry more after the meeting number.
        assertTrue(texts(call.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(joined)));
    }

    @Test
    public void oneKeyAlarmSendsTheFixWithItsAreaCode() throws Exception {
        // The province is needed: the alarm's region code is checked as "650000".
        setPlace(46.12, 85.70, KARAMAY, "新疆维吾尔自治区");
        PoliceMainActivity menu = alarmMenu("staff", "staff123", 0);
        tap(menu, R.id.tv_police);
        OnePoliceActivity one = next(menu, OnePoliceActivity.class);
        ((EditText) one.findViewById(R.id.userNameET)).setText("13912345678");
        // Sends the alarm with a valid phone number and the set fix.
        tap(one, R.id.police_ll);
        waitForToast("报警成功!");
        assertTrue(one.isFinishing());
        // The store starts with eleven alarms (see the count the phone test asserts), so the new
        // one gets id "12". 85.70 comes back as "85.7", and the resource code is "R" followed by
        // the staff user id 1005.
        JSONObject a = alarm("12");
        assertEquals(Arrays.asList("1005", "13912345678", KARAMAY, "650000", "46.12", "85.7", "R1005", "2", 4),
                Arrays.asList(a.get("userid"), a.get("telephone"), a.get("address"), a.get("region"), a.get("lat"), a.get("lng"),
                        a.get("resourcecode"), a.get("reportchannel"), a.get("status")));
        // the staff's event list now holds it
        PoliceListActivity list = alarmList(menu);
        // The staff account's list holds only its own alarm, in progress and with all three
        // actions.
        assertEquals(1, adapter(list).getData().size());
        assertEquals(Arrays.asList("一键报警", "处理中", "发生时间: " + a.getString("time"), "事件地点:" + KARAMAY, "更新事件", "指挥中心",
                "视频会议"), texts(row(list, 0)));
    }

    @Test
    public void phoneNumberIsCheckedAndAPlaceWithoutAddressRefuses() throws Exception {
        // A fix with no address line, so a valid number still fails at the place step.
        setPlace(46.12, 85.70, null);
        OnePoliceActivity one = launch(OnePoliceActivity.class);
        EditText phone = one.findViewById(R.id.userNameET);
        // Cases in order: blank, ten digits, eleven digits starting 129, twelve digits, then a
        // valid number that fails on the place.
        String[][] cases = {{" ", "请输入手机号!"}, {"1391234567", "请输入正确的手机号!"}, {"12912345678", "请输入正确的手机号!"},
                {"139123456789", "请输入正确的手机号!"}, {"13912345678", "获取当前位置失败!"}};
        for (String[] c : cases) {
            // Clearing the toasts keeps the previous case's toast from satisfying this case's
            // wait.
            ShadowToast.reset();
            phone.setText(c[0]);
            tap(one, R.id.police_ll);
            waitForToast(c[1]);
        }
        // Still eleven alarms: none of the cases posted one.
        assertEquals(11, StubServer.store.getJSONArray("alarms").size());
    }

    @Test
    public void alarmEventsShowTheirStatusAndTheMeetingButtonJoinsTheAlarmsMeeting() throws Exception {
        PoliceListActivity list = alarmList(alarmMenu("manager", "manager123", 1));
        // Row 0 is the newest in-progress event; the finished event in row 1 has only its four
        // text fields.
        assertEquals(Arrays.asList("停车场拥堵", "处理中", "发生时间: 2024-06-11 10:50:00", "事件地点:新疆维吾尔自治区克拉玛依市乌尔禾区魔鬼城景区停车场",
                "更新事件", "指挥中心", "视频会议"), texts(row(list, 0)));
        // a finished one shows no actions
        assertEquals(Arrays.asList("游客被困", "已完成", "发生时间: 2024-06-10 10:45:00", "事件地点:新疆维吾尔自治区克拉玛依市乌尔禾区魔鬼城景区峡谷深处"),
                texts(row(list, 1)));
        row(list, 0).findViewById(R.id.ll_video).performClick();
        joinFromDialog(list, "示例市青山苑景区视频会议", "1584525103");
    }

    @Test
    public void eventsComeTenAPageAndScrollingToTheEndLoadsTheRest() throws Exception {
        PoliceListActivity list = alarmList(alarmMenu("manager", "manager123", 1));
        RecyclerView rv = list.findViewById(R.id.police_list_rv);
        // The first page holds ten events.
        assertEquals(10, adapter(list).getData().size());
        // 11 in all: the 11th is one scroll away, then the list says there is no more
        rv.scrollToPosition(10);
        waitFor("page 2", () -> adapter(list).getData().size() == 11);
        rv.scrollToPosition(11);
        assertEquals("游客走失", texts(row(list, 10)).get(0));
        waitFor("end", () -> rv.findViewHolderForAdapterPosition(11) != null
                && Arrays.asList("没有更多数据").equals(texts(rv.findViewHolderForAdapterPosition(11).itemView)));
        // 12 items are the 11 events plus the "no more data" footer.
        assertEquals(12, adapter(list).getItemCount());
    }

    @Test
    public void updateAddsTextVoiceAndVideoAndTheEventMovesUpTheList() throws Exception {
        setPlace(46.12, 85.70, KARAMAY);
        PoliceListActivity list = alarmList(alarmMenu("manager", "manager123", 1));
        // Row 2 is the fire report, whose id is 9, as the stored record below shows.
        row(list, 2).findViewById(R.id.ll_update_shijian).performClick();
        UpdataPoliceActivity upd = next(list, UpdataPoliceActivity.class);
        waitFor("event", () -> "火情报告".equals(HomeTest.text(upd, R.id.tv_event_title)));
        assertEquals("发生时间: 2024-06-09 10:40:00", HomeTest.text(upd, R.id.tv_event_time));
        // three seconds of voice
        tap(upd, R.id.ll_start);
        // Three seconds pass on the main looper while recording, and the record stores voicelong
        // "3".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The voice bytes must be in the file before stop is tapped, as stop ends the recording.
        recorded(upd, "audioPath", "voice");
        tap(upd, R.id.ll_stop);
        assertEquals(View.VISIBLE, upd.findViewById(R.id.audio_play).getVisibility());
        // a clip from the camera, which plays on the local player
        tap(upd, R.id.fiv_show);
        recordVideo(upd, "video");
        tap(upd, R.id.fiv_play);
        LocalVideoActivity player = next(upd, LocalVideoActivity.class);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertTrue(video.getVideoURIString().endsWith(".mp4"));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Firing the completion listener by hand produces the "playback finished" toast.
        video.getOnCompletionListener().onCompletion(null);
        waitForToast("播放完成");
        // no text: refused
        tap(upd, R.id.ac_electron_tv_queding);
        waitForToast("请输入处理内容!");
        ((EditText) upd.findViewById(R.id.y_et_content_collect)).setText("火已扑灭，无人员伤亡");
        tap(upd, R.id.ac_electron_tv_queding);
        waitForToast("更新成功!");
        // A successful update finishes with result code 9.
        assertEquals(9, shadowOf(upd).getResultCode());
        JSONObject rec = alarm("9").getJSONArray("records").getJSONObject(0);
        // 1001 is the manager's user id; the voice and video are compared by the bytes written
        // earlier.
        assertEquals(Arrays.asList("火已扑灭，无人员伤亡", "3", "voice", "video", "1001", "46.12", "85.7"), Arrays.asList(rec.get("content"),
                rec.get("voicelong"), uploaded(rec.getString("voice")), uploaded(rec.getString("video")), rec.get("userid"), rec.get("lat"),
                rec.get("lng")));
        // result 9 reloads the list: the updated event is now the latest
        shadowOf(list).receiveResult(new Intent(list, UpdataPoliceActivity.class), 9, null);
        // After the reload, event 9 comes first, ahead of the events that were newer before the
        // update.
        waitFor("reloaded", () -> "9".equals(((com.dravevel.activity.police.bean.PoliceListBean) adapter(list).getData().get(0)).getId()));
        assertEquals("火情报告", texts(row(list, 0)).get(0));
    }

    @Test
    public void commandCentreShowsTheEventsMessagesAndSendsVoiceAndVideo() throws Exception {
        CommandCentreActivity cc = centre(alarmList(alarmMenu("manager", "manager123", 1)));
        RecyclerView rv = cc.findViewById(R.id.chat_rv);
        // The chat rows' texts are timestamps and voice lengths: 6″ and 12″ belong to the seeded
        // voice messages.
        assertEquals(Arrays.asList("2024-06-11 10:55:00", "6″", "2024-06-11 10:57:00", "12″", "2024-06-11 11:02:00"), texts(rv));
        // the centre's clip plays on the player
        rv.getChildAt(2).findViewById(R.id.img_play).performClick();
        Intent play = shadowOf(cc).getNextStartedActivity();
        assertEquals(Arrays.asList(PlayerActivity.class.getName(), "http://service.example/api/file?id=seed-video-1"),
                Arrays.asList(play.getComponent().getClassName(), play.getStringExtra("url")));
        // held for two seconds
        View voice = cc.findViewById(R.id.btn_voice);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Pressing the voice button changes its label to "release to end".
        assertEquals("松开 结束", ((TextView) voice).getText().toString());
        // Two seconds pass before release, and the message stores voicelong "2".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        recorded(cc, "voiceFile", "hello");
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor("voice sent", () -> rv.getAdapter().getItemCount() == 4);
        // Index 3 holds the first message after the three seeded ones.
        JSONObject sent = messages().getJSONObject(3);
        assertEquals(Arrays.asList("11", "1001", "2", "hello"), Arrays.asList(sent.get("eventid"), sent.get("userid"), sent.get("voicelong"),
                uploaded(sent.getString("voice"))));
        // In this adapter, view type 2 is a voice message and type 3 a video.
        assertEquals(2, rv.getAdapter().getItemViewType(3));
        // a recorded clip
        tap(cc, R.id.img_lv);
        recordVideo(cc, "clip");
        waitFor("video sent", () -> rv.getAdapter().getItemCount() == 5);
        assertEquals("clip", uploaded(messages().getJSONObject(4).getString("video")));
        assertEquals(3, rv.getAdapter().getItemViewType(4));
        // live to the centre
        tap(cc, R.id.img_sp);
        Intent live = shadowOf(cc).getNextStartedActivity();
        assertEquals(RtmpLiveActivity.class.getName(), live.getComponent().getClassName());
        // The stream URL and the event extra both end with the event id 11.
        assertEquals("rtmp://emergency.example/live/11", live.getStringExtra("rtmpUrl"));
        assertEquals("11", live.getStringExtra("eventid"));
    }

    @Test
    public void liveStreamTellsThePlatformWhenItStartsAndStops() throws Exception {
        CommandCentreActivity cc = centre(alarmList(alarmMenu("manager", "manager123", 1)));
        tap(cc, R.id.img_sp);
        RtmpLiveActivity live = next(cc, RtmpLiveActivity.class);
        JSONObject a = alarm("11");
        // streaming from the start; the stand-in camera's push never connects, and the screen says so
        waitFor("on", () -> "连接异常".equals(HomeTest.text(live, R.id.tv_status)) && Boolean.TRUE.equals(a.get("streaming")));
        assertEquals("1001", a.get("streamer"));
        // Each tap on play toggles streaming, and the store follows: off, then on again.
        tap(live, R.id.img_play);
        waitFor("off", () -> "未连接".equals(HomeTest.text(live, R.id.tv_status)) && Boolean.FALSE.equals(a.get("streaming")));
        tap(live, R.id.img_play);
        waitFor("on again", () -> "连接异常".equals(HomeTest.text(live, R.id.tv_status)) && Boolean.TRUE.equals(a.get("streaming")));
        // closing while live turns it off first
        tap(live, R.id.img_close);
        waitFor("closed", () -> live.isFinishing());
        assertFalse((Boolean) a.get("streaming"));
    }

    /** Opened with the centre's request to close and that request declined, the screen still streams on play. */
    @Test
    public void liveStreamOpenedWithACloseRequestStartsOnPlay() throws Exception {
        LoginTest.logIn("manager", "manager123");
        RtmpLiveActivity live = Robolectric.buildActivity(RtmpLiveActivity.class, new Intent(app(), RtmpLiveActivity.class)
                .putExtra("rtmpUrl", "rtmp://emergency.example/live/11").putExtra("eventid", "11").putExtra("status", "1")).setup().get();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tap(live, R.id.img_play);
        // Return tapped after play leaves the screen open, and the alarm streams.
        tap(live, R.id.img_retrun);
        waitFor("on", () -> Boolean.TRUE.equals(alarm("11").get("streaming")));
        assertFalse(live.isFinishing());
    }

    /** Pulls the list down: its refresh listener hears of it. */
    static void pull(Activity list) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private mListener field; calling onRefresh
        // triggers the same refresh that a pull does.
        Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(list.findViewById(R.id.swipsh))).onRefresh();
    }

    /** A page that fails keeps the events and its retry footer; a reload that fails shows the empty view until one succeeds. */
    @Test
    public void failedLoadsKeepOrBringBackTheEvents() throws Exception {
        PoliceListActivity list = alarmList(alarmMenu("manager", "manager123", 1));
        RecyclerView rv = list.findViewById(R.id.police_list_rv);
        android.widget.ViewAnimator va = list.findViewById(R.id.police_va);
        // put returns the real array, which is kept for restoring; while "alarms" holds a plain
        // string, the loads below fail.
        Object alarms = StubServer.store.put("alarms", "down");
        rv.scrollToPosition(10);
        // Waits for either outcome, then asserts the list stayed on child 0, showing the retry
        // footer.
        waitFor("failed page", () -> va.getDisplayedChild() == 1 || texts(rv).contains("加载失败，请点我重试"));
        assertEquals(0, va.getDisplayedChild());
        pull(list);
        // A failed full reload switches the animator to child 1, the empty view.
        waitFor("failed reload", () -> va.getDisplayedChild() == 1);
        StubServer.store.put("alarms", alarms);
        pull(list);
        // Once the array is back, a pull reloads the first ten events on child 0.
        waitFor("events again", () -> va.getDisplayedChild() == 0 && adapter(list).getData().size() == 10);
    }

    @Test
    public void meetingsOfTheUserListedAndOneJoined() throws Exception {
        MainActivity main = LoginTest.logIn("manager", "manager123");
        // Tile 9 opens the meeting list.
        HomeTest.tapTile(main, 9);
        MeetMainActivity meet = next(main, MeetMainActivity.class);
        View list = meet.findViewById(R.id.pull_meet_list);
        // Three texts per meeting: title, host and time span, so two meetings give six.
        waitFor("meetings", () -> texts(list).size() == 6);
        assertEquals(Arrays.asList("示例市青山苑景区视频会议", "主持人：示例市青山苑", "2024-06-01 09:00 ~ 2024-06-01 10:00", "景区安全调度会",
                "主持人：王建国", "2024-06-03 15:00 ~ 2024-06-03 16:00"), texts(list));
        ((PullDownView) list).getListView().getChildAt(1).performClick();
        joinFromDialog(meet, "景区安全调度会", "1584525200");
    }
}
