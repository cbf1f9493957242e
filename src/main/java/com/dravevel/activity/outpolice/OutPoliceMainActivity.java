/*
 * Hosts the boundary-alarm overview screen, which has four counters, a web page and a pair of
 * tabs. Counters for today, month, quarter and year are fetched once in initView, and tapping one
 * opens OutPoliceAllActivity with a Position from 0 to 3. The tab bar switches between an
 * OutMapFragment and an OutListFragment kept in fl_container. The date picker updates eventDate
 * and posts an EvenbusKey over EventBus. getTime and getScrollView expose the current date and the
 * scroll container to other code. Touches on the embedded web view stop the ScrollView from
 * intercepting drags until the finger lifts.
 */
package com.dravevel.activity.outpolice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.outpolice.bean.EvenbusKey;
import com.dravevel.activity.outpolice.bean.OutToatal;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.DateUtil;
import com.dravevel.util.LogUtils;
import com.dravevel.view.web.MyWebViewClient;
import com.dravevel.view.web.ProgressWebView;
import com.dravevel.view.web.WebUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * of:越界报警
 */
public class OutPoliceMainActivity extends BaseActivity {


    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.tl_1)
    SegmentTabLayout mSegTabLayout;
    /**
     * This field is named like its type. Inside this class, the simple name ScrollView resolves to
     * the field, so ScrollView.FOCUS_UP reads the View constant through the instance.
     */
    @BindView(R.id.scroll_ele)


    ScrollView ScrollView;
    @BindView(R.id.tv_yjgl_day)
    TextView tvYjglDay;
    @BindView(R.id.tv_yjgl_mouth)
    TextView tvYjglMouth;
    @BindView(R.id.tv_yjgl_ji)
    TextView tvYjglJi;
    @BindView(R.id.tv_yjgl_year)
    TextView tvYjglYear;

    @BindView(R.id.webView_ele_an)
    ProgressWebView mWeb;
    @BindView(R.id.tv_ele_event_time)
    TextView eventTime;

    /**
     * The order matches addFragment: tab 0 is the map fragment and tab 1 is the list fragment.
     */
    private String[] mTitles = {"地图", "列表"};
    /**
     * The index equals the tab position; the list is created in initView before addFragment fills
     * it.
     */
    private ArrayList<Fragment> fragments;

    /**
     * 年，月，日
     */
    private int eventMonth, eventDay, eventYear;
    /**
     * Read through getTime and included in the EvenbusKey posted after a pick.
     */
    private String eventDate = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_out_police_main;
    }

    @Override
    public void initView() {
        headerTitleTV.setText("越界报警");
        mSegTabLayout.setTabData(mTitles);
        Calendar calendar = Calendar.getInstance();

        // 初始化时间
        eventYear = calendar.get(Calendar.YEAR);
        eventMonth = calendar.get(Calendar.MONTH) + 1; // 注意月份加一
        eventDay = calendar.get(Calendar.DATE);

        // The first value is zero-padded yyyy-MM-dd. After a pick it is built from the picker's
        // strings instead.
        eventDate = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
        eventTime.setText(eventDate);
        // The list must exist and be filled before switchFragment. Running addFragment again would
        // append duplicates and shift no indices.
        fragments = new ArrayList<>();
        addFragment();
        // Showing tab 0 adds only the map fragment; the list fragment is added the first time tab
        // 1 is selected.
        switchFragment(0);
        mSegTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions other than 0 and 1 are ignored.
                switch (position) {
                    case 0:
                        switchFragment(0);
                        break;
                    case 1:
                        switchFragment(1);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // The counters are fetched once and never refetched when the date changes.
        getTotalData();
        initWeb();
    }

    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }

    public  void  scrollTotop(){
       // post defers the scroll until pending layout is done, so fullScroll sees the final content
       // height.
       ScrollView.post(new Runnable() {
           @Override
           public void run() {
                ScrollView.fullScroll(ScrollView.FOCUS_UP);
           }
       });
    }

    private void initWeb() {
        WebUtils.setWebInfo(mWeb, "https://app.example/dist_app/view/transboundary-warning.html");
        mWeb.setWebViewClient(MyWebViewClient.getInstance(new MyWebViewClient.OnWebviewPageFinished() {
            @Override
            public void onFinished() {

            }
        }));

        //当我的手指在 WebView 上的时候 就让他禁止 ScrollView 滚动
        mWeb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    ScrollView.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false lets the web view still handle every event itself. Only
                // ACTION_UP gives the ScrollView back its interception.
                return false;
            }
        });
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    /**
     * Returns the current day string, which the picker replaces after each pick.
     */
    public String getTime() {
        return eventDate;
    }
    public ScrollView getScrollView(){
        return ScrollView;
    }
    private void getTotalData() {
        Api.getInstance(2).getYjToatal(SmartApplication.getInstance().getUser_2().getVcode())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OutToatal>() {
                    @Override
                    public void accept(OutToatal outToatal) throws Exception {
                        // Appending "" turns each count into a String, so setText takes it as text
                        // rather than using the int overload that expects a resource id.
                        tvYjglDay.setText(outToatal.getData().getTodayNum() + "");
                        tvYjglMouth.setText(outToatal.getData().getMonthNum() + "");
                        tvYjglJi.setText(outToatal.getData().getQuarterNum() + "");
                        tvYjglYear.setText(outToatal.getData().getYearNum() + "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On any error all four counters read "0", not their previous values.
                        tvYjglDay.setText("0");
                        tvYjglMouth.setText("0");
                        tvYjglJi.setText("0");
                        tvYjglYear.setText("0");

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unDisposable pairs with the addDisposable call in getTotalData's subscription.
        unDisposable();
    }

    @OnClick({R.id.headerBackIV, R.id.ll_yjgl_day, R.id.ll_yjgl_mouth, R.id.ll_yjgl_ji, R.id.ll_yjgl_year,R.id.tv_ele_event_time})
    public void onViewClicked(View view) {
        // The Bundle and Intent are built on every click, but only the four counter cases use
        // them. Day, month, quarter and year map to Position 0, 1, 2 and 3.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, OutPoliceAllActivity.class);
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.ll_yjgl_day:
                bundle.putInt("Position", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_yjgl_mouth:
                bundle.putInt("Position", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_yjgl_ji:
                bundle.putInt("Position", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_yjgl_year:
                bundle.putInt("Position", 3);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_ele_event_time:
                DatePicker picker = new DatePicker(OutPoliceMainActivity.this, 0);
                picker.setGravity(Gravity.BOTTOM);
                picker.setWidth(picker.getScreenWidthPixels());
                picker.setRangeStart(2017, 10, 14);
                Calendar today = Calendar.getInstance();
                // Calendar.MONTH counts from 0, so +1 keeps the range end in the picker's 1-based
                // months.
                picker.setRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));

                picker.setSelectedItem(eventYear, eventMonth, eventDay);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        LogUtils.e(year + "-" + month + "-" + day);

                        // Keeping the pick makes the next opening of the picker start on that day.
                        eventYear = Integer.parseInt(year);
                        eventMonth = Integer.parseInt(month);
                        eventDay = Integer.parseInt(day);

                        eventDate = year + "-" + month + "-" + day;
                        eventTime.setText(eventDate);
                        // This screen reloads nothing itself. It posts EvenbusKey(1, eventDate)
                        // for EventBus subscribers, and the counters stay as they were.
                        EventBus.getDefault().post(new EvenbusKey(1,eventDate));
                    }
                });
                picker.show();
                break;
        }
    }

    public void addFragment() {
        fragments.add(new OutMapFragment());
        fragments.add(new OutListFragment());
    }

    /**
     * One transaction shows or adds the chosen fragment and hides every other added fragment.
     * Fragments are never removed, so each keeps its state across tab switches.
     */
    public void switchFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                if (fragment.isAdded()) {
                    fragmentTransaction.show(fragment);
                } else {
                    fragmentTransaction.add(R.id.fl_container, fragment);
                }
            } else {
                if (fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                }
            }
        }
        fragmentTransaction.commit();
    }
}
