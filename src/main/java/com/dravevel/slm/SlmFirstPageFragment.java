/*
 * Runs the home tab: a weather, visitor, ticket and parking dashboard, a rolling strip of unread
 * notices, and a two-column grid of feature menus. initView registers the fragment for EventBus
 * events, asks the MessageFragment at index 2 of the main activity's fragments to load messages,
 * builds the menus from the "top" role permissions, and requests the index data. The notice strip
 * is rebuilt by setNotices from the application's global message list on resume and on each
 * Message event. Tapping a notice marks it read, re-renders the strip and opens its detail screen.
 * Tapping a menu item starts the screen that matches the item's code.
 */
package com.dravevel.slm;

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

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.android.daqsoft.videocall.report.ui.MeetMainActivity;
import com.bumptech.glide.Glide;
import com.dravevel.activity.BaseWebActivity;
import com.dravevel.activity.ComplainActivity;
import com.dravevel.activity.InfoAnnounceActivity;
import com.dravevel.activity.MainActivity;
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
import com.dravevel.fragment.BaseV4Fragment;
import com.dravevel.fragment.MessageFragment;
import com.dravevel.http.Api;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SlmFirstPageFragment extends BaseV4Fragment implements MenuAdapter.OnItemClickListener {

    /**
     * Today's and the next two days' weather label, forecast date and icon views, filled from the
     * first three forecast entries in getIndexData.
     */
    @BindView(R.id.head_tvweather_first)
    TextView head_tvweather_first;
    @BindView(R.id.head_tv_tmp_first)
    TextView head_tv_tmp_first;
    @BindView(R.id.head_tvweather_second)
    TextView head_tvweather_second;
    @BindView(R.id.head_tv_tmp_second)
    TextView head_tv_tmp_second;
    @BindView(R.id.head_tvweather_thread)
    TextView head_tvweather_thread;
    @BindView(R.id.head_tv_tmp_thread)
    TextView head_tv_tmp_thread;
    @BindView(R.id.head_img_first)
    ImageView mImgToaday;
    @BindView(R.id.head_img_second)
    ImageView head_img_second;
    @BindView(R.id.head_img_thread)
    ImageView head_img_thread;
    @BindView(R.id.head_tv_qlty)
    TextView mTv_qlty;
    @BindView(R.id.head_tv_hum)
    TextView head_tv_hum;
    @BindView(R.id.head_tv_fuhedu)
    TextView head_tv_fuhedu;
    @BindView(R.id.head_tv_shushidu)
    TextView head_tv_shushidu;
    @BindView(R.id.head_tv_youke)
    TextView head_tv_youke;
    /**
     * Ticket totals (first row) and passenger counts for yesterday, the day before and last year
     * (second row), written as plain strings.
     */
    @BindView(R.id.item_tv_first_num)
    TextView item_tv_first_num;
    @BindView(R.id.item_tv_second_num)
    TextView item_tv_second_num;
    @BindView(R.id.item_tv_thrild_num)
    TextView item_tv_thrild_num;
    @BindView(R.id.item_tv_first_num1)
    TextView item_tv_first_num1;
    @BindView(R.id.item_tv_second_num1)
    TextView item_tv_second_num1;
    @BindView(R.id.item_tv_thrild_num1)
    TextView item_tv_thrild_num1;
    /**
     * Parking figures in this order: total spaces, used spaces and remaining spaces.
     */
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;

    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.headerRightTV)
    TextView headerRightTV;
    @BindView(R.id.headerBackIV)
    ImageView headerBackIV;
    @BindView(R.id.menuRV)
    RecyclerView menuRV;

    public MainActivity mainActivity;
    @BindView(R.id.noticeVF)
    ViewFlipper noticeVF;
    @BindView(R.id.first_scroll)
    ScrollView scrollView;
    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout sl_refresh;
    /**
     * Built once in initMenus, in the order of the "top" permissions; onItemClick indexes it by
     * adapter position, so it must stay in step with the adapter's list.
     */
    List<Menu> menus;
    /**
     * Maps a permission code to its icon; codes missing from this map get the default head image
     * instead.
     */
    private Map<String, Integer> resourceMap;
    /**
     * Reused by the web-page menu cases; the video meeting case declares its own local Bundle.
     */
    private Bundle bundle = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus holds no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(SlmFirstPageFragment.this);
    }

    /**
     * Delivered on the main thread because it rebuilds views; any exception is printed and
     * swallowed, so a bad event never crashes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message messageEvent) {
        try {
            // An empty global list leaves the current strip and the system notifications
            // untouched.
            if (SmartApplication.mMsgList.size() > 0) {
                setNotices(SmartApplication.getmMsgList());
                JPushInterface.clearAllNotifications(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders on every return to the tab, so read state changed on the detail screen shows
        // up here.
        setNotices(SmartApplication.getmMsgList());
    }

    @Override
    public void initView(View view) {
        // Must happen before any event is posted; onDestroy undoes it.
        EventBus.getDefault().register(SlmFirstPageFragment.this);
        // Relies on the MessageFragment sitting at index 2; passing the refresh layout lets that
        // fragment manage the spinner while it loads.
        MessageFragment messageFragment = (MessageFragment) SmartApplication.getInstance().mainActivity.getFragments().get(2);
        messageFragment.initMessages(sl_refresh);
        headerBackIV.setVisibility(View.GONE);
        headerRightTV.setVisibility(View.GONE);
        headerTitleTV.setText("首页");
        // A pull to refresh reloads both the dashboard and the message list, the same two loads
        // initView starts.
        sl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getIndexData();
                MessageFragment messageFragment = (MessageFragment) SmartApplication.getInstance().mainActivity.getFragments().get(2);
                messageFragment.initMessages(sl_refresh);
            }
        });
        // The menus are built before the network call, so the grid shows at once while the figures
        // arrive later.
        initMenus();
        getIndexData();
    }

    private void getIndexData() {
        // Queries by the current user's vcode on an IO thread and delivers the result on the main
        // thread, since the callback writes to views.
        Api.getInstance(2).getSlmIndex(SmartApplication.getInstance().getUser_2().getVcode()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SlmIndex>() {
                    @Override
                    public void accept(SlmIndex slmIndex) throws Exception {
                        // Only a code of 0 updates the views; any other code, and any error (the
                        // error consumer is empty), leaves the previous figures on screen.
                        if (slmIndex.getCode() == 0) {
                            // The AQI value and the quality text are joined with no separator,
                            // e.g. 42 and "good" give "42good".
                            mTv_qlty.setText(slmIndex.getData().getWeather().getAqi() + slmIndex.getData().getWeather().getQlty());
                            head_tv_hum.setText(slmIndex.getData().getWeather().getHum() + "%");
                            // Forecast entries 0, 1 and 2 are read directly, so the forecast list
                            // needs at least three entries, or get throws inside the callback.
                            head_tvweather_first.setText(slmIndex.getData().getWeather().getSevenDays().get(0).getDay() + "");
                            Glide.with(getActivity()).load(slmIndex.getData().getWeather().getSevenDays().get(0).getDayPic()).into(mImgToaday);
                            head_tv_tmp_first.setText(slmIndex.getData().getWeather().getSevenDays().get(0).getDate() + "");
                            head_tvweather_second.setText(slmIndex.getData().getWeather().getSevenDays().get(1).getDay() + "");
                            Glide.with(getActivity()).load(slmIndex.getData().getWeather().getSevenDays().get(1).getDayPic()).into(head_img_second);
                            head_tv_tmp_second.setText(slmIndex.getData().getWeather().getSevenDays().get(1).getDate() + "");
                            head_tvweather_thread.setText(slmIndex.getData().getWeather().getSevenDays().get(2).getDay() + "");
                            Glide.with(getActivity()).load(slmIndex.getData().getWeather().getSevenDays().get(2).getDayPic()).into(head_img_thread);
                            head_tv_tmp_thread.setText(slmIndex.getData().getWeather().getSevenDays().get(2).getDate() + "");
                            // The + "" turns numeric fields into text, so setText is not handed an
                            // int that would be treated as a resource id.
                            head_tv_youke.setText(slmIndex.getData().getPassenger().getTodayNum() + "");
                            head_tv_fuhedu.setText(slmIndex.getData().getPassenger().getLoadDegree() + "");
                            head_tv_shushidu.setText(slmIndex.getData().getPassenger().getComfort() + "");
                            item_tv_first_num.setText(slmIndex.getData().getTicket().getSum() + "");
                            item_tv_second_num.setText(slmIndex.getData().getTicket().getOnNum() + "");
                            item_tv_thrild_num.setText(slmIndex.getData().getTicket().getOffNum() + "");
                            item_tv_first_num1.setText(slmIndex.getData().getPassenger().getYesterDayNum() + "");
                            item_tv_second_num1.setText(slmIndex.getData().getPassenger().getBrforeYesNum() + "");
                            item_tv_thrild_num1.setText(slmIndex.getData().getPassenger().getLastYearNum() + "");
                            tv1.setText(slmIndex.getData().getParkSpace().getTotalPark() + "");
                            tv2.setText(slmIndex.getData().getParkSpace().getUsedParking() + "");
                            tv3.setText(slmIndex.getData().getParkSpace().getSurplusPaking() + "");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private void initMenus() {
        // Vertical scrolling is turned off so the grid lays out all its rows inside the enclosing
        // ScrollView instead of scrolling on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        menuRV.setLayoutManager(layoutManager);
        menuRV.addItemDecoration(new GridSpacingItemDecoration(2, 4, false));
        menus = new ArrayList<>();
        resourceMap = new HashMap<>();
        // Keys are the permission codes that onItemClick switches on.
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
        // With no "top" entry the menu list stays empty and the grid shows nothing.
        if (roleMap.containsKey("top")) {
            List<RolePermission> topRolePermission = roleMap.get("top");
            for (int i = 0; i < topRolePermission.size(); i++) {
                RolePermission rp = topRolePermission.get(i);
                Integer resourceInt = resourceMap.get(rp.getCode());
                // Unknown codes still get a grid cell with a fallback icon; tapping them falls to
                // the default case and does nothing.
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
        // Items are laid out from menu_item, and this fragment receives the clicks through
        // onItemClick.
        MenuAdapter adapter = new MenuAdapter(getActivity(), menus, R.layout.menu_item, 0);
        adapter.setItemClickListener(SlmFirstPageFragment.this);
        menuRV.setAdapter(adapter);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent, so layout params on the root element are not applied against a
        // container.
        return inflater.inflate(R.layout.slm_firstpage_fragment_layout, null);
    }

    /**
     * Adds one single-line TextView for the message to the flipper; setNotices calls this after it
     * has prefixed the content with the title.
     */
    public void addNoticeVF(final Message message) {
        TextView tv = new TextView(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        tv.setLayoutParams(lp);
        tv.setMaxLines(1);
        tv.setTextColor(getResources().getColor(R.color.blackGray));
        try {
            // Exactly three colon-separated parts show only the last two. For "Title:a:b" the line
            // shows "a:b", while "Title:body" has two parts and is shown whole. A null content
            // throws here, is caught, and the line stays blank.
            String[] split = message.getContent().split(":");
            if (split.length == 3) {
                tv.setText(split[1] + ":" + split[2]);
            } else {
                tv.setText(message.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of -1 gives a line that cannot be tapped.
                if (message.getId() == -1) {
                    return;
                }
                // Id -11 is handled locally with no server update. Its read flag is set, the strip
                // is rebuilt from a one-item list, and that list now holds no unread notice, so
                // count is 0 and the placeholder line appears.
                if (message.getId() == -11) {
                    message.setRead(true);
                    List<Message> messages = new ArrayList<>();
                    messages.add(message);
                    setNotices(messages);
                    jumpToDetail(message);
                } else {
                    if (!message.isRead()) {
                        // Only an unread message sends the read-status POST, with its id, the
                        // user's vcode and personId, and a fixed type; the response is only
                        // logged.
                        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://scrs.example/api/rest/appcommon/updateReadStatus", "POST", new NetCallback() {
                            @Override
                            public void onResponse(JSONObject data) {
                                LogUtils.i("更新状态成功");
                            }
                        }, getActivity()) {
                            @Override
                            public ContentValues getRequestValues() {
                                values.put("id", message.getId());
                                values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                                values.put("type", "manager_send_info_content");
                                values.put("personId", SmartApplication.getInstance().getUser_2().getPersonId());
                                return values;
                            }
                        });
                    }
                    // Local state is updated at once, without waiting for the POST, so the strip
                    // changes even if the request fails.
                    message.setRead(true);
                    MessageFragment messageFragment = (MessageFragment) SmartApplication.getInstance().mainActivity.getFragments().get(2);
                    ArrayList<Message> messages = messageFragment.getMessages();
                    // Matches by id because the tapped message may be a different object from the
                    // copy held in the MessageFragment's list; only the first match is marked.
                    for (Message message1 : messages) {
                        if (message1.getId() == message.getId()) {
                            message1.setRead(true);
                            break;
                        }
                    }
                    // The strip is rebuilt from the MessageFragment's list, not from the global
                    // list used on resume and on events.
                    setNotices(messages);
                    jumpToDetail(message);
                }
            }
        });
        noticeVF.addView(tv);
    }

    public void setNotices(List<Message> messages) {
        LogUtils.e(messages.toString());
        // Starts from an empty flipper each call, so repeated calls never stack duplicate lines.
        noticeVF.removeAllViews();
        int count = 0;
        for (int i = 0; i < messages.size(); i++) {
            Message message = messages.get(i);
            // Only unread messages whose info type equals the notice type string are shown; read
            // messages and other types are skipped.
            if (!message.isRead() && "通知".equals(message.getInfoType())) {
                String content = message.getContent();
                message.setContent(message.getTitle() + ":" + content);
                addNoticeVF(message);
                // the notice line has the title; the shared message keeps its own text
                message.setContent(content);
                count++;
                // The break runs after the fifth shown notice, so at most five lines are added.
                // For example, seven unread notices give five lines.
                if (count > 4) {
                    break;
                }
            }
        }

        // No match shows one placeholder line and stops flipping. One match also stops flipping,
        // and two to five matches cycle through the lines.
        if (count == 0) {
            Message message = new Message();
            message.setContent("暂时没有未读的新通知");
            addNoticeVF(message);
            noticeVF.stopFlipping();
        } else if (count == 1) {
            noticeVF.stopFlipping();
        } else {
            noticeVF.startFlipping();
        }
        LogUtils.i("total==" + messages);
        LogUtils.i("count===" + count);
    }

    private void jumpToDetail(Message message) {
        Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
        // The Message goes to the detail screen as an intent extra, so it must be a type that
        // putExtra accepts.
        intent.putExtra("message", message);
        startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
        // The position comes from the adapter, which was built from this same menus list.
        final Menu menu = menus.get(position);
        // Each case is a permission code from initMenus; a code with no case does nothing.
        switch (menu.getCode()) {
            case "yjgl":
                startActivity(new Intent(getActivity(), OutPoliceMainActivity.class));
                break;
            case "yjbj":
                startActivity(new Intent(getActivity(), PoliceMainActivity.class));
                break;
            case "szjq":
                // The web-page items pass their page address to BaseWebActivity under the
                // "htmlUrl" key.
                bundle = new Bundle();
                bundle.putString("htmlUrl", "https://scrs.example/dist_app/view/digital-scenic.html");
                ComUtils.hrefActivity(getActivity(), new BaseWebActivity(), bundle);
                break;
            case "spjk":
                startActivity(new Intent(getActivity(), MonitorNewActivity.class));
                break;
            case "jqsb":
                bundle = new Bundle();
                bundle.putString("htmlUrl", "https://scrs.example/dist_app/view/scenic-report.html");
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
                // The video patrol screen depends on the user type. An exact match with
                // Consts.GuidType opens the manager screen, and any other value opens the patrol
                // screen.
                String appUserType = SmartApplication.getInstance().getUser_2().getAppUserType();
                if (appUserType.equals(Consts.GuidType)) {
                    // 数据表示导游
                    startActivity(new Intent(getActivity(), EleManagerActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ElectronicPatrolActivity.class));
                }
                break;
            case "sphy":
                // The meeting screen receives the current user's id, name and job.
                Bundle bundle = new Bundle();
                bundle.putString("id", SmartApplication.getInstance().getUser_2().getId());
                bundle.putString("name", SmartApplication.getInstance().getUser_2().getName());
                bundle.putString("job", SmartApplication.getInstance().getUser_2().getJob());
                ComUtils.hrefActivity(getActivity(), new MeetMainActivity(), bundle);
                break;
            case "ttsjqdt":
                // The map screen opens only when the build's app id equals this fixed value; other
                // builds show a not-yet-available toast.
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
