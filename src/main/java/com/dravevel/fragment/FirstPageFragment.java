/*
 * Builds the home tab and keeps it in step with shared app state. initView writes today's date and
 * Config.CITYNAME, lays out tiles from the role map's "top" permissions and starts a weather
 * request whose reply is applied on the main thread. The notice ticker is redrawn from
 * SmartApplication's shared message list on resume and whenever a Message is posted on EventBus.
 * Tapping a notice marks it read on the server, here and in the messages tab at index 2 of the
 * main activity's fragments, then opens its detail. Tapping a tile switches on its code to start a
 * screen.
 */
package com.dravevel.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.daqsoft.videocall.report.ui.MeetMainActivity;
import com.bumptech.glide.Glide;
import com.dravevel.activity.BaseWebActivity;
import com.dravevel.activity.ComplainActivity;
import com.dravevel.activity.InfoAnnounceActivity;
import com.dravevel.activity.MessageDetailActivity;
import com.dravevel.activity.MonitorNewActivity;
import com.dravevel.activity.SigninActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.advice.AdviceQhActivity;
import com.dravevel.activity.ele.ElectronicPatrolActivity;
import com.dravevel.activity.ele.ScenicMapActivity;
import com.dravevel.activity.elemanager.EleManagerActivity;
import com.dravevel.activity.outpolice.OutPoliceMainActivity;
import com.dravevel.activity.police.PoliceMainActivity;
import com.dravevel.adapter.GridSpacingItemDecoration;
import com.dravevel.adapter.MenuAdapter;
import com.dravevel.android.Config;
import com.dravevel.common.CommonUtils;
import com.dravevel.entity.Menu;
import com.dravevel.entity.Message;
import com.dravevel.entity.RolePermission;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.DateUtil;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页: date, scenic name, 3-day weather, unread notices ticker and the menu grid of the user's
 * "top" permissions.
 */
public class FirstPageFragment extends BaseV4Fragment implements MenuAdapter.OnItemClickListener {

    @BindView(R.id.headerBackIV)
    ImageView headerBackIV;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.headerRightTV)
    TextView headerRightTV;
    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout sl_refresh;
    @BindView(R.id.noticeVF)
    ViewFlipper noticeVF;
    @BindView(R.id.dateTV)
    TextView dateTV;
    @BindView(R.id.cityNameTV)
    TextView cityNameTV;
    @BindView(R.id.bgRL)
    LinearLayout bgRL;
    @BindView(R.id.menuRV)
    RecyclerView menuRV;
    @BindView(R.id.first_scroll)
    ScrollView scrollView;
    @BindView(R.id.head_tv_qlty)
    TextView head_tv_qlty;
    @BindView(R.id.head_tv_hum)
    TextView head_tv_hum;
    @BindView(R.id.head_tvweather_first)
    TextView head_tvweather_first;
    @BindView(R.id.head_tvweather_second)
    TextView head_tvweather_second;
    @BindView(R.id.head_tvweather_thread)
    TextView head_tvweather_thread;
    @BindView(R.id.head_tv_tmp_first)
    TextView head_tv_tmp_first;
    @BindView(R.id.head_tv_tmp_second)
    TextView head_tv_tmp_second;
    @BindView(R.id.head_tv_tmp_thread)
    TextView head_tv_tmp_thread;
    @BindView(R.id.head_img_first)
    ImageView head_img_first;
    @BindView(R.id.head_img_second)
    ImageView head_img_second;
    @BindView(R.id.head_img_thread)
    ImageView head_img_thread;

    /**
     * Filled once by initMenus in role order. onItemClick indexes it by adapter position, so it
     * must stay in the order the adapter was given.
     */
    private List<Menu> menus;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, because Calendar numbers Sunday as 1 through
     * Saturday as 7.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated without a parent, so layout_ attributes on the root element are ignored.
        return inflater.inflate(R.layout.firstpage_fragment_layout, null);
    }

    @Override
    public void initView(View view) {
        // Subscribes this fragment so onMessageEvent receives each Message posted on the default
        // bus.
        EventBus.getDefault().register(FirstPageFragment.this);
        headerBackIV.setVisibility(View.GONE);
        headerRightTV.setVisibility(View.GONE);
        headerTitleTV.setText("首页");
        java.util.Calendar c = java.util.Calendar.getInstance();
        // For example, on a Wednesday Calendar returns 4, so WEEK[3] gives "星期三".
        dateTV.setText(DateUtil.formatDate(new Date(), "yyyy年MM月dd日") + " " + WEEK[c.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
        cityNameTV.setText(Config.CITYNAME);
        // the messages tab loads the notices itself once its view exists; a pull reloads them
        sl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getWeather();
                // Relies on the main activity keeping the messages tab at index 2. Any other tab
                // order casts the wrong fragment and throws ClassCastException.
                MessageFragment messageFragment = (MessageFragment) SmartApplication.getInstance().mainActivity.getFragments().get(2);
                messageFragment.initMessages(sl_refresh);
            }
        });
        // Tiles are built first, while the weather reply lands later on the main thread.
        initMenus();
        getWeather();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run while no view is bound, and ButterKnife's unbind nulls noticeVF, so the
        // ticker is redrawn only while the view exists.
        if (noticeVF != null) {
            setNotices(SmartApplication.getmMsgList());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(FirstPageFragment.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message messageEvent) {
        // The posted Message itself is not used; the shared list is redrawn instead. An empty list
        // leaves the ticker as it was rather than showing the placeholder line.
        if (SmartApplication.getmMsgList().size() > 0) {
            setNotices(SmartApplication.getmMsgList());
        }
    }

    /**
     * Weather of the scenic area: GET Config.WEATHER_URL + Config.CITY_VCODE, answered as
     * {code, data:{aqi, qlty, hum, sevenDays:[{day, dayPic, date}]}} (day = weather text,
     * date = temperature text, dayPic = icon URL), today first.
     */
    private void getWeather() {
        // fromCallable runs the blocking request only on subscription, and subscribeOn(io) keeps
        // it off the main thread.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Request request = new Request.Builder().url(Config.WEATHER_URL + Config.CITY_VCODE).get().build();
                // execute() blocks the io thread and throws on network failure, which reaches the
                // error consumer below.
                Response response = new OkHttpClient().newCall(request).execute();
                try {
                    return response.body().string();
                } finally {
                    // Closing in finally releases the connection even if reading the body throws.
                    response.close();
                }
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registering the subscription lets onDestroyView dispose it, so a reply
                        // that arrives after the view is gone never touches unbound TextViews.
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject root = JSON.parseObject(s);
                        // A nonzero code or a missing data object keeps the previous weather text.
                        // getIntValue yields 0 when code is absent, which passes this check.
                        if (root.getIntValue("code") != 0 || root.getJSONObject("data") == null) {
                            return;
                        }
                        JSONObject weather = root.getJSONObject("data");
                        // For example, aqi "45" and qlty "good" show as "45 good", and a missing
                        // key prints as "null".
                        head_tv_qlty.setText(weather.getString("aqi") + " " + weather.getString("qlty"));
                        // A hum of "60" shows as "湿度 60%".
                        head_tv_hum.setText("湿度 " + weather.getString("hum") + "%");
                        JSONArray days = weather.getJSONArray("sevenDays");
                        TextView[] dayTV = {head_tvweather_first, head_tvweather_second, head_tvweather_thread};
                        TextView[] tmpTV = {head_tv_tmp_first, head_tv_tmp_second, head_tv_tmp_thread};
                        ImageView[] imgs = {head_img_first, head_img_second, head_img_thread};
                        // Fills at most the three slots. A shorter or missing sevenDays array
                        // leaves the remaining slots with their earlier content.
                        for (int i = 0; days != null && i < days.size() && i < 3; i++) {
                            JSONObject day = days.getJSONObject(i);
                            dayTV[i].setText(day.getString("day"));
                            tmpTV[i].setText(day.getString("date"));
                            // Glide.with(getActivity()) ties each icon load to the hosting
                            // activity's lifecycle.
                            Glide.with(getActivity()).load(day.getString("dayPic")).into(imgs[i]);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network failures and exceptions thrown while applying the reply both end
                        // here. They are only logged, and the screen keeps its earlier weather.
                        LogUtils.e("天气获取失败 " + throwable);
                    }
                });
    }

    private void initMenus() {
        // Vertical scrolling is turned off, so the grid itself never scrolls and leaves scrolling
        // to whatever contains it.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        menuRV.setLayoutManager(layoutManager);
        menuRV.addItemDecoration(new GridSpacingItemDecoration(2, 4, false));
        menus = new ArrayList<>();
        // Maps permission codes to tile icons. A code missing from this map still gets a tile,
        // with the default head image as its icon.
        Map<String, Integer> resourceMap = new HashMap<>();
        resourceMap.put("szjq", R.mipmap.home_btn_digitizing);
        resourceMap.put("spjk", R.mipmap.home_btn_monitor);
        resourceMap.put("jqsb", R.mipmap.home_btn_reported);
        resourceMap.put("tsjy", R.mipmap.home_btn_complaints);
        resourceMap.put("xxfb", R.mipmap.home_btn_xinxifabu);
        resourceMap.put("dzxg", R.mipmap.home_btn_dianzixungeng);
        resourceMap.put("sphy", R.mipmap.home_btn_videoconference);
        resourceMap.put("qd", R.mipmap.home_btn_register);
        resourceMap.put("yjbj", R.drawable.yjbj);
        resourceMap.put("yjgl", R.mipmap.yjbj3);
        resourceMap.put("ttsjqdt", R.mipmap.home_icon_map);
        resourceMap.put("ykts", R.mipmap.tsgl_icon);// 投诉管理
        Map<String, List<RolePermission>> roleMap = SmartApplication.getInstance().getRoleMap();
        // Without a "top" entry the list stays empty, but the adapter is still attached.
        if (roleMap.containsKey("top")) {
            // Tiles follow the order of the role list, and duplicate entries in it produce
            // duplicate tiles.
            for (RolePermission rp : roleMap.get("top")) {
                Integer resourceInt = resourceMap.get(rp.getCode());
                if (resourceInt == null) {
                    resourceInt = R.mipmap.user_signin_mysignin_image_head_default;
                }
                Menu menu = new Menu();
                menu.setCode(rp.getCode());
                menu.setImageResource(resourceInt);
                menu.setName(rp.getName());
                menus.add(menu);
            }
        }
        MenuAdapter adapter = new MenuAdapter(getActivity(), menus, R.layout.menu_item, 0);
        adapter.setItemClickListener(FirstPageFragment.this);
        menuRV.setAdapter(adapter);
    }

    /**
     * Shows up to 5 unread "通知" messages as "title:content" lines, flipping when more than one.
     */
    public void setNotices(List<Message> messages) {
        // Clears the flipper first, so each call rebuilds the ticker from the given list.
        noticeVF.removeAllViews();
        int count = 0;
        // Scans in list order and stops after five matches. With eight unread "通知" items, for
        // example, only the first five appear.
        for (int i = 0; i < messages.size() && count < 5; i++) {
            Message message = messages.get(i);
            // Read messages and other infoType values are skipped and do not count toward the
            // five.
            if (!message.isRead() && "通知".equals(message.getInfoType())) {
                addNoticeVF(message, message.getTitle() + ":" + message.getContent());
                count++;
            }
        }
        // Zero matches give one placeholder line with no click handler, and one match shows
        // without flipping. Two to five matches cycle.
        if (count == 0) {
            addNoticeVF(null, "暂时没有未读的新通知");
            noticeVF.stopFlipping();
        } else if (count == 1) {
            noticeVF.stopFlipping();
        } else {
            noticeVF.startFlipping();
        }
    }

    /**
     * Builds a single-line entry for the flipper. message is final because the click listener
     * captures it.
     */
    private void addNoticeVF(final Message message, String text) {
        TextView tv = new TextView(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        tv.setLayoutParams(lp);
        // One line per entry, so long title and content pairs are cut off.
        tv.setMaxLines(1);
        tv.setTextColor(getResources().getColor(R.color.blackGray));
        tv.setText(text);
        if (message != null) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    markRead(message);
                    jumpToDetail(message);
                }
            });
        }
        noticeVF.addView(tv);
    }

    /**
     * Sends the read flag to the server without waiting for the reply, then updates local state at
     * once. That covers the given message, the entry with the same id in the messages tab, that
     * tab's list and this ticker.
     */
    private void markRead(final Message message) {
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://portal.example/api/rest/appcommon/updateReadStatus", "POST", new NetCallback() {
            @Override
            public void onResponse(JSONObject data) {
                // The reply is only logged, and local state is updated whatever it says.
                LogUtils.i("更新状态成功");
            }
        }, getActivity()) {
            @Override
            public ContentValues getRequestValues() {
                // values comes from the SuiNingAsynRequest superclass. The request carries the
                // message id, the user's vcode and personId, and a fixed type string.
                values.put("id", message.getId());
                values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                values.put("type", "manager_send_info_content");
                values.put("personId", SmartApplication.getInstance().getUser_2().getPersonId());
                return values;
            }
        });
        // Set before the server answers, so the notice leaves the ticker immediately.
        message.setRead(true);
        MessageFragment messageFragment = (MessageFragment) SmartApplication.getInstance().mainActivity.getFragments().get(2);
        ArrayList<Message> messages = messageFragment.getMessages();
        // Matched by id because the tapped message may be a different object from the one held by
        // the messages tab. Only the first match is changed.
        for (Message m : messages) {
            if (m.getId() == message.getId()) {
                m.setRead(true);
                break;
            }
        }
        messageFragment.refreshMessages(messages);
        // Redraws the ticker from the messages tab's list, where the tapped notice is now read and
        // so no longer listed.
        setNotices(messages);
    }

    private void jumpToDetail(Message message) {
        Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
        // Parcelled after markRead, so the detail screen receives it with read already true.
        intent.putExtra("message", message);
        startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes menus, which holds the tiles in the order the adapter was given them.
        Menu menu = menus.get(position);
        Bundle bundle;
        // A code without a case, including any code absent from resourceMap, does nothing on tap.
        // A null code throws NullPointerException in the string switch.
        switch (menu.getCode()) {
            case "yjgl":
                startActivity(new Intent(getActivity(), OutPoliceMainActivity.class));
                break;
            case "yjbj":
                startActivity(new Intent(getActivity(), PoliceMainActivity.class));
                break;
            case "szjq":
                bundle = new Bundle();
                // Both web tiles open BaseWebActivity with an htmlUrl made of Consts.WEB_URL plus
                // a page name.
                bundle.putString("htmlUrl", Consts.WEB_URL + "digital-scenic.html");
                ComUtils.hrefActivity(getActivity(), new BaseWebActivity(), bundle);
                break;
            case "spjk":
                startActivity(new Intent(getActivity(), MonitorNewActivity.class));
                break;
            case "jqsb":
                bundle = new Bundle();
                bundle.putString("htmlUrl", Consts.WEB_URL + "scenic-report.html");
                ComUtils.hrefActivity(getActivity(), new BaseWebActivity(), bundle);
                break;
            case "qd":
                startActivity(new Intent(getActivity(), SigninActivity.class));
                break;
            //投诉建议
            case "tsjy":
                String versionName = "魔鬼城";
                if ("邛泸".equals(versionName)) {
                    startActivity(new Intent(getActivity(), AdviceQhActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ComplainActivity.class));
                }
                break;
            case "xxfb":
                startActivity(new Intent(getActivity(), InfoAnnounceActivity.class));
                break;
            case "dzxg":
                // Users whose appUserType equals Consts.GuidType get the manager screen, and
                // everyone else gets the patrol screen.
                if (Consts.GuidType.equals(SmartApplication.getInstance().getUser_2().getAppUserType())) {
                    startActivity(new Intent(getActivity(), EleManagerActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ElectronicPatrolActivity.class));
                }
                break;
            case "sphy":
                bundle = new Bundle();
                // The meeting screen receives the user's id, name and job as string extras.
                bundle.putString("id", SmartApplication.getInstance().getUser_2().getId());
                bundle.putString("name", SmartApplication.getInstance().getUser_2().getName());
                bundle.putString("job", SmartApplication.getInstance().getUser_2().getJob());
                ComUtils.hrefActivity(getActivity(), new MeetMainActivity(), bundle);
                break;
            case "ttsjqdt":
                // Opens the map only when Config.VERSIONAPPID equals "98277". Any other value
                // shows a toast instead.
                if (Config.VERSIONAPPID.equals("98277")) {
                    startActivity(new Intent(getActivity(), ScenicMapActivity.class));
                } else {
                    ToastUtils.showLongToast("该功能暂未开放");
                }
                break;
            case "ykts":
                CommonUtils.goTsglActivity(getActivity());
                break;
            default:
                break;
        }
    }
}
