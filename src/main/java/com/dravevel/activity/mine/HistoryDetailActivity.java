/*
 * Shows a person's recorded location track for one day on an AMap map and replays it with a moving
 * marker. initView reads the date and id from the intent and requests that day's points. Once both
 * time pickers are set, it requests the points between two times instead. handleTrailData turns
 * the JSON into LatLngs drawn as one polyline. latLngs keeps the whole track, while subList holds
 * the part still to be played; getSubList frames the camera and hands the marker its points. A
 * background thread adds countTime to playedTime every sleepTime seconds while isPlaying is set
 * and fills the progress bar. The speed buttons rescale playTotalTime through changeSpeed.
 */
package com.dravevel.activity.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.TimePicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.activity.mine.bean.HistoryDetail;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.Consts;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 轨迹地图显示、播放
 */
public class HistoryDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.headerRightIV)
    ImageView headerRightIV;

    @BindView(R.id.preIV)
    ImageView preIV;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.mapMV)
    MapView mapMV;
    @BindView(R.id.timeIntervalTV)
    TextView timeIntervalTV;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.speedTV)
    TextView speedTV;
    @BindView(R.id.playPB)
    ProgressBar playPB;
    @BindView(R.id.endTimeIV)
    ImageView endTimeIV;
    @BindView(R.id.beginTimeTV)
    TextView beginTimeTV;
    @BindView(R.id.endTimeTV)
    TextView endTimeTV;
    @BindView(R.id.playPauseIV)
    ImageView playPauseIV;

    private AMap aMap;    //高德地图对象
    private List<LatLng> latLngs = new ArrayList<LatLng>();  //原始进行轨迹座标存放
    /**
     * Points still to be played: a copy of latLngs after loading or finishing, and cut back to
     * start at the marker's position by changeSpeed.
     */
    private List<LatLng> subList = new ArrayList<>();
    private Polyline polyline;
    private SmoothMoveMarker smoothMarker;
    /**
     * -1 means unset; the first move callback stores its distance here and finishing resets it to
     * -1.
     */
    private double totalDistance = -1;   //马坐标到终点的距离
    /**
     * Latest distance to the end reported by the marker; zero triggers the reset to the start.
     */
    private double distanceToDes;
    /**
     * Index into speedAry, 0 to 3, starting at 1, which setSpeedText labels normal speed; there
     * playTotalTime * 2 / speedAry gives one second per point.
     */
    private int speedIndex = 1;
    private float[] speedAry = {1.0f, 2.0f, 4.0f, 8.0f};
    private boolean isPlaying;
    private float playedTime;  //已播放时间
    private float playTotalTime; //总时间
    private Thread progressThread;
    /**
     * Loop flag of progressThread; only the interrupt handler clears it.
     */
    private boolean isProgressOn = true;
    private float sleepTime = 0.1f; //秒
    /**
     * Time added to playedTime per tick: sleepTime at the start, recomputed by changeSpeed so the
     * bar keeps its pace after a speed change.
     */
    private float countTime = 0.1f;
    /**
     * playedTime as of the last speed change; changeSpeed subtracts the time played since then
     * from the total.
     */
    private float prePlayTime; //上一次时间

    /**
     * Last picked hour and minute strings, empty until chosen, used to preselect the picker when
     * it reopens.
     */
    private String beaginHour = "";
    private String beaginMinute = "";
    private String endHours = "";
    private String endMinute = "";
    private String dateStr;
    private int id;
    /**
     * Full "date HH:mm:00" strings for the range query; both must be non-empty before
     * initHistory(start, end) runs.
     */
    private String mBeaginStr = "";
    private String mEndStr = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_history_detail);
        super.onCreate(savedInstanceState);

        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        headerTitleTV.setText("轨迹详情");
        // The date is used for the day query and as the prefix of both picker range strings; a
        // missing id becomes 0.
        dateStr = getIntent().getStringExtra("date");
        id = getIntent().getIntExtra("id",0);
        initPlayView();

        initMap(savedInstanceState);
        initHistory(dateStr);
        // progressThread is created here, which onBackPressed and onDestroy rely on when they
        // interrupt it.
        initProgressThread();
    }

    private void initPlayView() {

        try {

            // Any exception from reading or setting the name is printed and setup goes on.
            nameTV.setText(getIntent().getStringExtra(Consts.HistoryDetailName));

        } catch (Exception e) {
            e.printStackTrace();
        }


        playPB.setProgress(0);
    }

    private void initMap(Bundle savedInstanceState) {

        mapMV.onCreate(savedInstanceState);// 此方法必须重写

        if (aMap == null) {
            aMap = mapMV.getMap();
        }

        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(true);
        //地图logo距离下方的距离
        aMap.getUiSettings().setLogoBottomMargin(-50);
        // Default zoom before any track is loaded; initTrail and getSubList move the camera again
        // later.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(16);
        aMap.moveCamera(cameraUpdate);//改变地图的缩放程度

    }

    private void initHistory(String date) {

        // Loads the whole day's track; the fail and finish callbacks do nothing, so the map keeps
        // what it showed before.
        RequestData.getPersonLocation(id, date, new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String response) {
                JSONObject data = JSONObject.parseObject(response);

                handleTrailData(data);
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Range query, reached only from the time picker once both ends are set and begin is not after
     * end.
     */
    private void initHistory(String startTime, String endTime) {
        RequestData.getPersonLocationTime(id, startTime, endTime,new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String response) {

                JSONObject data = JSONObject.parseObject(response);
                handleTrailData(data);
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onFinish() {

            }


        });
    }

    /**
     * Expects a "data" object holding a "datas" array. A missing object or an empty array both
     * remove the drawn route and show a toast. The marker is removed only when a polyline existed.
     */
    private void handleTrailData(JSONObject data) {
        String msg = "";
        JSONObject jo = data.getJSONObject("data");

        List<HistoryDetail> historyDetails = new ArrayList<>();

        if (jo != null) {

            JSONArray ja = jo.getJSONArray("datas");

            if (ja != null && ja.size() > 0) {

                // Only a non-empty array reaches initTrail, so it can read the first and last
                // record.
                historyDetails = JSON.parseArray(ja.toJSONString(), HistoryDetail.class);
                initTrail(historyDetails);
                LogUtils.e("datas===" + ja.toJSONString());

            } else {
                msg = "查询轨迹数据为空";
                if (polyline != null) {
                    polyline.remove();

                    if (smoothMarker != null) {
                        smoothMarker.removeMarker();
                    }
                }

            }

        } else {
            msg = "查询轨迹数据为空";

            if (polyline != null) {
                polyline.remove();

                if (smoothMarker != null) {
                    smoothMarker.removeMarker();
                }
            }


        }

        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShortToast(msg);
        }
    }

    private void initTrail(final List<HistoryDetail> historyDetails) {

        LogUtils.e(historyDetails.size() + " historyDetails==" + historyDetails.toString());
        latLngs.clear();

        for (int i = 0; i < historyDetails.size(); i++) {
            HistoryDetail historyDetail = historyDetails.get(i);
            // Coordinates arrive as strings; a value that is not a number makes parseDouble throw,
            // and the callback stops there.
            double lat = Double.parseDouble(historyDetail.getLatitude());
            double lng = Double.parseDouble(historyDetail.getLongitude());
            latLngs.add(new LatLng(lat, lng));

        }

        // Playback restarts from the full track whenever new data arrives.
        subList.clear();
        subList.addAll(latLngs);

        // The old route is removed first, so only one polyline is on the map.
        if (polyline != null) {
            polyline.remove();
        }


        PolylineOptions polylineOptions = new PolylineOptions()
                .addAll(subList).width(10)
                .color(getResources().getColor(R.color.textBlue));

        polyline = aMap.addPolyline(polylineOptions);

        //调节缩放
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(subList.get(0), 16);
        aMap.moveCamera(cameraUpdate);//改变地图的缩放程度

        // An existing marker gets the new route, is stopped and shown as paused, at normal speed
        // from the start, and its duration is set to the point count.
        if (smoothMarker != null) {
            List<LatLng> points = getSubList();
            smoothMarker.setPoints(points);

            playTotalTime = points.size();
            speedIndex = 1;
            setSpeedText();
            smoothMarker.setTotalDuration(Math.round(playTotalTime));
            smoothMarker.stopMove();
            isPlaying = false;
            playedTime = 0f;
            prePlayTime = 0f;
            countTime = sleepTime;
            playPauseIV.setImageResource(R.mipmap.touristhome_details_icon_play);
            totalDistance = -1;
        }

        // Resets the bar and shows the first and last record's times, joined by " 至 ".
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (playPB != null) {
                    playPB.setProgress(0);
                }
                String timeIntervalStr = historyDetails.get(0).getDateTime() + " 至 " + historyDetails.get(historyDetails.size() - 1).getDateTime();
                if (timeIntervalTV!= null) {
                    timeIntervalTV.setText(timeIntervalStr);
                }
            }
        });


    }

    @OnClick(R.id.headerBackIV)
    public void back() {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        // Interrupting makes the sleep throw, which clears isProgressOn and ends the progress
        // loop.
        progressThread.interrupt();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapMV.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapMV.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapMV.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Before super.onDestroy, which unbinds mapMV.
        mapMV.onDestroy();
        progressThread.interrupt();
        super.onDestroy();
    }

    @OnClick(R.id.beginTimeLL)
    public void beginTimeClick() {
        showTimePicker(0, beaginHour, beaginMinute);
    }

    /**
     * type 0 sets the begin time and any other value sets the end time. A non-empty previous hour
     * is parsed with parseInt to preselect the picker; otherwise the current time is selected.
     */
    public void showTimePicker(final int type, String hour, String minute) {
        // 3：24小时制
        TimePicker picker = new TimePicker(this, 3);

        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        // Allows any time of day, 0:00 to 23:59.
        picker.setRangeStart(0, 0);
        picker.setRangeEnd(23, 59);

        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);


        if (EmptyUtils.isNotEmpty(hour)) {
            picker.setSelectedItem(Integer.parseInt(hour), Integer.parseInt(minute));
        } else {
            picker.setSelectedItem(currentHour, currentMinute);
        }
        picker.setTopLineVisible(false);
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                if (type == 0) {
                    beaginHour = hour;
                    beaginMinute = minute;
                    LogUtils.e(hour + ":" + minute);
                    // Picking 08 and 30 gives dateStr followed by " 08:30:00".
                    mBeaginStr = dateStr + " " + hour + ":" + minute + ":00";
                    beginTimeTV.setText(hour + "时" + minute + "分");
                } else {
                    endHours = hour;
                    endMinute = minute;
                    LogUtils.e(hour + ":" + minute);
                    mEndStr = dateStr + " " + hour + ":" + minute + ":00";
                    endTimeTV.setText(hour + "时" + minute + "分");
                }
                if (EmptyUtils.isNotEmpty(mBeaginStr) && EmptyUtils.isNotEmpty(mEndStr)) {
                    // Strings are compared as text; both start with the same dateStr, so only the
                    // time part decides.
                    if (mBeaginStr.compareTo(mEndStr) > 0) {
                        ToastUtils.showShortToast("选择的开始日期不应晚于结束日期");
                    } else {
                        initHistory(mBeaginStr, mEndStr);
                    }

                } else {
                    if (EmptyUtils.isEmpty(mBeaginStr)) {
                        ToastUtils.showShortToast("请选择开始日期!!");
                    } else if (EmptyUtils.isEmpty(mEndStr)) {
                        ToastUtils.showShortToast("请选择结束日期!!");
                    }
                }


            }
        });
        picker.show();
    }


    @OnClick(R.id.endTimeLL)
    public void endTimeClick() {
        showTimePicker(1, endHours, endMinute);
    }


    @OnClick(R.id.nextIV)
    public void speed2() {
        // Stops at the last index, 3; each neighbouring pair in speedAry differs by a factor of 2,
        // matching the 2 passed to changeSpeed.
        if (speedIndex != speedAry.length - 1) {
            speedIndex++;
            setSpeedText();
            if (smoothMarker != null) {
                changeSpeed(2);
            }
        }
    }

    @OnClick(R.id.preIV)
    public void speedHalf() {

        // Stops at index 0; stepping down halves the speed, hence 0.5.
        if (speedIndex != 0) {
            speedIndex--;
            setSpeedText();
            if (smoothMarker != null) {
                changeSpeed(0.5f);
            }
        }
    }

    /**
     * 改变速度时已走的距离可能会变短或长,所以总时间要重新计算
     *
     * @param halfOrSpeed2 速度倍率
     */
    private void changeSpeed(float halfOrSpeed2) {

        // Restarts the marker from where it stands: the points the marker has passed are dropped,
        // and its current position is prepended. Because subList becomes a view of the old list,
        // the insert also lands in that backing list.
        LatLng temp = smoothMarker.getPosition();
        int index = smoothMarker.getIndex();

        subList = subList.subList(index + 1, subList.size());
        subList.add(0, temp);

        smoothMarker.resetIndex();
        // getSubList also animates the camera to the remaining route.
        smoothMarker.setPoints(getSubList());

        if (isPlaying) {
            smoothMarker.startSmoothMove();
        }
        // Keeps the bar's percentage while shrinking or stretching the remaining time. For
        // example, total 100, played 40, prePlayTime 0 and factor 2 give percent 0.4 and a new
        // total of (100 - 40) / 2 = 30. playedTime becomes 12 and countTime (30 - 12) / 30 * 0.1 =
        // 0.06, so the bar stays at 40%.
        float percent = playedTime / playTotalTime;
        LogUtils.e("老时间   playTotalTime===" + playTotalTime + " playedTime===" + playedTime + " hs===" + halfOrSpeed2);
        playTotalTime = (playTotalTime - (playedTime - prePlayTime)) / halfOrSpeed2;
        LogUtils.e("新时间   playTotalTime===" + playTotalTime);
        playedTime = percent * playTotalTime;
        prePlayTime = playedTime;
        countTime = (playTotalTime - playedTime) / playTotalTime * sleepTime;
        smoothMarker.setTotalDuration(Math.round(playTotalTime));
    }

    private void setSpeedText() {
        switch (speedIndex) {
            case 0:
                speedTV.setText("缓速");
                break;
            case 1:
                speedTV.setText("正常速度");
                break;
            case 2:
                speedTV.setText("2倍速度");
                break;
            case 3:
                speedTV.setText("4倍速度");
                break;
        }
    }

    /**
     * 每隔sleepTime秒更新一次播放进度
     */
    private void initProgressThread() {
        // Builds the thread only once; initView is the only caller.
        if (progressThread == null) {
            progressThread = new Thread() {
                @Override
                public void run() {

                    while (isProgressOn) {
                        try {
                            // 0.1 seconds becomes a 100 ms sleep.
                            sleep((int) (sleepTime * 1000));

                            if (isPlaying) {
                                playedTime += countTime;

                                // Rounded up, so the bar moves on the first tick: 0.1 played of 20
                                // total gives ceil(0.5) = 1.
                                final int progress = (int) Math.ceil(playedTime * 100 / playTotalTime);

                                if (playPB != null) {
                                    playPB.setProgress(progress);
                                }
                            }

                        } catch (InterruptedException e) {
                            isProgressOn = false;
                            e.printStackTrace();
                        }
                    }


                }
            };
        }
        progressThread.start();

    }

    @OnClick(R.id.playPauseIV)
    public void playOrPause() {

        // Nothing to play until a track has loaded.
        if (subList == null || subList.size() == 0) {
            ToastUtils.showShortToast("无轨迹数据，不能播放。");
            return;
        }
        // The first press creates the marker and its listener; later presses only toggle play and
        // pause.
        if (smoothMarker == null) {
            initSmoothMarker();

            smoothMarker.setMoveListener(new SmoothMoveMarker.MoveListener() {
                @Override
                public void move(double distance) {//走动过程中计算出到结束点的距离

                    distanceToDes = distance;
                    // Records the starting distance once per run.
                    if (totalDistance == -1) {
                        totalDistance = distance;
                    }

                    // Reaching the end rewinds to the full track, paused, at the current speed.
                    if (distanceToDes == 0) {
                        smoothMarker.stopMove();
                        totalDistance = -1;
                        isPlaying = false;
                        playedTime = 0f;
                        prePlayTime = 0f;
                        playPB.setProgress(0);
                        // With 50 points, index 1 gives 50 * 2 / 2 = 50; index 3 gives 50 * 2 / 8
                        // = 12.5, which rounds to 13.
                        playTotalTime = Math.round(((float) latLngs.size() * 2 / speedAry[speedIndex]));
                        countTime = sleepTime;
                        subList.clear();
                        subList.addAll(latLngs);
                        smoothMarker.setPoints(getSubList());
                        smoothMarker.resetIndex();
                        smoothMarker.setTotalDuration(Math.round(playTotalTime));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                playPauseIV.setImageResource(R.mipmap.touristhome_details_icon_play);
                            }
                        });
                    }
                }
            });
        }
        if (isPlaying) {

            smoothMarker.stopMove();
            isPlaying = false;
            playPauseIV.setImageResource(R.mipmap.touristhome_details_icon_play);
        } else {
            smoothMarker.startSmoothMove();
            isPlaying = true;
            playPauseIV.setImageResource(R.mipmap.touristhome_details_icon_pause);
        }
    }

    /**
     * Marker icon comes from an inflated layout.
     */
    private void initSmoothMarker() {
        smoothMarker = new SmoothMoveMarker(aMap);
        View view = View.inflate(this, R.layout.admin_header_position_item, null);

        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromView(view));

        //间隔0.1秒 初始速度正常
        List<LatLng> points = getSubList();
        smoothMarker.setPoints(points);
        // playTotalTime is the point count, while the marker duration also divides by the speed;
        // the two match at index 1.
        playTotalTime = points.size();
        smoothMarker.setTotalDuration((int) (playTotalTime * 2 / speedAry[speedIndex]));
    }

    /**
     * An empty subList gives a new empty list and leaves the camera alone.
     */
    @NonNull
    private List<LatLng> getSubList() {
        if (subList == null || subList.size() == 0) {
            return new ArrayList<>();
        }


        //缩放
        LatLngBounds bounds = new LatLngBounds(subList.get(0),
                subList.get(subList.size() - 1));
        // Frames the first and last remaining points with 50 px padding.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));

        LatLng drivePoint = subList.get(0);
        // Finds the point nearest drivePoint, writes drivePoint at that index, and returns a view
        // of subList from there to the end, so later changes to subList show through it.
        Pair<Integer, LatLng> pair = SpatialRelationUtil
                .calShortestDistancePoint(subList, drivePoint);

        subList.set(pair.first, drivePoint);
        List<LatLng> passedList = subList
                .subList(pair.first, subList.size());
        return passedList;
    }
}
