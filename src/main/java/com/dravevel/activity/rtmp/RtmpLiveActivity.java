/*
 * Streams the camera live to the RTMP address passed in the intent, and reports each start and
 * stop to the server for the event id that comes with it. initView reads the extras. A status of
 * "1" asks the user to close before any camera set-up; otherwise initLiveConfig builds the camera
 * view and filters and then calls start. start and stop toggle streaming, the play icon, isStopped
 * and the application-wide rtmp flag, then send changeSwitch with "0" or "1". When changeSwitch
 * has isFinish true, it closes the screen once the server replies. Pushed MessageEvents for the
 * same event id drive these same paths through dialogs, and the connection listener updates the
 * status text.
 */
package com.dravevel.activity.rtmp;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.police.bean.MessageEvent;
import com.dravevel.activity.police.bean.SaveReponse;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.http.Api;
import com.dravevel.http.ExceptionHelper;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.DialogUtil;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;

import me.lake.librestreaming.core.listener.RESConnectionListener;
import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;
import me.lake.librestreaming.filter.hardvideofilter.HardVideoGroupFilter;
import me.lake.librestreaming.ws.StreamAVOption;
import me.lake.librestreaming.ws.StreamLiveCameraView;
import me.lake.librestreaming.ws.filter.hardfilter.GPUImageBeautyFilter;
import me.lake.librestreaming.ws.filter.hardfilter.WatermarkFilter;
import me.lake.librestreaming.ws.filter.hardfilter.extra.GPUImageCompatibleFilter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播推流
 */
public class RtmpLiveActivity extends BaseActivity {
    /**
     * The play button doubles as the state icon: start sets the stop drawable and stop sets the
     * play drawable.
     */
    @BindView(R.id.img_play)
    ImageView mImgStuts;
    /**
     * The status text is written only by the connection listener.
     */
    @BindView(R.id.tv_status)
    TextView mTvStuts;
    /**
     * Stays null until initLiveConfig runs, which is why start, the camera swap and onDestroy
     * check it first.
     */
    private StreamLiveCameraView mLiveCameraView;
    private StreamAVOption streamAVOption;
    private String rtmpUrl = "";
    private String eventid = "";
    private String status = "";
    /**
     * Starts true and turns false only inside start once streaming begins. Every close path reads
     * it to decide whether the server must be told the stream is off before finishing.
     */
    private boolean isStopped = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rtmp_live;
    }

    @Override
    public void initView() {
        //获取intent的值
        EventBus.getDefault().register(this);
        try {
            rtmpUrl = getIntent().getStringExtra("rtmpUrl");
            eventid = getIntent().getStringExtra("eventid");
            status = getIntent().getStringExtra("status");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Any status other than "1", including a missing one, goes straight to streaming. The
            // catch below also falls back to streaming.
            if (EmptyUtils.isNotEmpty(status)) {
                // A close request on open shows a dialog before the camera is ever set up. isStopped
                // is still true, so OK just finishes. This is why onDestroy checks mLiveCameraView
                // for emptiness.
                if (status.equals("1")) {// 要求关闭推流
                    DialogUtil.showDialog(this, "", "领导发来消息,请求关闭推流功能!", new DialogUtil.CallBack() {
                        @Override
                        public void dialogCallBack(boolean isOk) {
                            // Cancelling leaves the screen open with no camera. Pressing play then
                            // reaches start, which builds the camera.
                            if (isOk) {
                                if (!isStopped) {
                                    changeSwitch("1", true);
                                } else {
                                    finish();
                                }
                            }
                        }
                    });
                } else {
                    initLiveConfig();
                }
            } else {
                initLiveConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
            initLiveConfig();
        }
    }

    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }

    /**
     * 接收到推送过来的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final MessageEvent messageEvent) {
        if (messageEvent.getEventid().equals(eventid)) {
            DialogUtil.showDialog(this, "", messageEvent.getStatusStr(), new DialogUtil.CallBack() {
                @Override
                public void dialogCallBack(boolean isOk) {
                    // On OK, status "1" closes the screen, reporting "off" first if streaming. Any
                    // other status starts a stopped stream, or re-reports "on" when the stream is
                    // already running.
                    if (isOk) {
                        JPushInterface.clearAllNotifications(RtmpLiveActivity.this);
                        if (messageEvent.getStatus().equals("1")) {
                            if (!isStopped) {
                                changeSwitch("1", true);
                            } else {
                                finish();
                            }
                        } else {
                            if (isStopped) {
                                start();
                            } else {
                                changeSwitch("0", false);
                            }
                        }
                    } else {
                        // On cancel, only status "0" acts, the same way as OK does. A cancelled
                        // close request leaves the stream as it is.
                        JPushInterface.clearAllNotifications(RtmpLiveActivity.this);
                        if (messageEvent.getStatus().equals("0")) {
                            if (isStopped) {
                                start();
                            } else {
                                changeSwitch("0", false);
                            }
                        }
                    }
                }
            });
        } else {//如果不是本条消息则直接清空推送消息列表
            JPushInterface.clearAllNotifications(this);
        }


    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    /**
     * Must run before any use of mLiveCameraView. It ends by calling start, which now finds the
     * view set and begins streaming.
     */
    public void initLiveConfig() {
        mLiveCameraView = findViewById(R.id.stream_previewView);
        streamAVOption = new StreamAVOption();
        streamAVOption.streamUrl = rtmpUrl;
        mLiveCameraView.init(this, streamAVOption);
        // The listener is registered before start, so the open result reaches it and closes the
        // loading dialog that start shows.
        mLiveCameraView.addStreamStateListener(resConnectionListener);
        LinkedList<BaseHardVideoFilter> filters = new LinkedList<>();//添加滤镜
        filters.add(new GPUImageCompatibleFilter(new GPUImageBeautyFilter()));
        filters.add(new WatermarkFilter(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo), new Rect(0, 0, 0, 0)));
        mLiveCameraView.setHardVideoFilter(new HardVideoGroupFilter(filters));
        start();
    }


    /**
     * 推流的监听
     */
    RESConnectionListener resConnectionListener = new RESConnectionListener() {

        // These callbacks close the loading dialog that start() and stop() open. Only the open
        // result is checked: 0 is a connection, any other value a failed one.
        @Override
        public void onOpenConnectionResult(int result) {
            mTvStuts.setText(result == 0 ? "已连接" : "连接异常");
            dismissLoadingDialog();
        }

        @Override
        public void onWriteError(int errno) {
            mTvStuts.setText("连接异常");
            ToastUtils.showShortToast("推流异常请重试!!");
            dismissLoadingDialog();
        }

        @Override
        public void onCloseConnectionResult(int result) {
            mTvStuts.setText("未连接");
            dismissLoadingDialog();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The application flag is reset here only when a camera view was created.
            if (EmptyUtils.isNotEmpty(mLiveCameraView)) {
                mLiveCameraView.destroy();
                SmartApplication.setIsRtmp(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Guarded because registration happens in initView, and unregistering an unregistered
        // subscriber is not allowed by EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.img_play, R.id.img_retrun, R.id.img_close, R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // While streaming, it reports "off" and finishes only after the server replies; when
            // stopped, it finishes at once. img_more has no case and falls to default.
            case R.id.img_close:
                if (!isStopped) {
                    changeSwitch("1", true);
                } else {
                    SmartApplication.setIsRtmp(true);
                    finish();
                }
                break;

            case R.id.img_retrun:  //切换摄像头
                if (EmptyUtils.isNotEmpty(mLiveCameraView)) {
                    mLiveCameraView.swapCamera();
                }
                break;
            // stop is reached only when isStopped is false, which start sets only after the camera
            // view exists, so stop never sees a null view.
            case R.id.img_play:
                if (isStopped) {
                    start();
                } else {
                    stop();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 推流开关
     *
     * @param onoff 0开 1关
     */
    private void changeSwitch(String onoff, final boolean isFinish) {
        // Only finishing calls show a dialog here, because start and stop open their own, which
        // the connection listener closes.
        if (isFinish) {
            showLoadingDialog("");
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("onoff", onoff);
        map.put("eventid", eventid);
        map.put("userid", SmartApplication.getInstance().getUser_2().getPersonId());
        map.put("type", "app");
        // The request runs on the io scheduler and both consumers run on the main thread, so they
        // may touch views and finish the activity.
        Api.getInstance(0).policeSwitch(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveReponse>() {
                    @Override
                    public void accept(SaveReponse saveReponse) throws Exception {
                        LogUtils.e("" + saveReponse.getCode());
                        // The response code is only logged; with isFinish true, the screen closes
                        // whatever code the server returns.
                        if (isFinish) {
                            dismissLoadingDialog();
                            SmartApplication.setIsRtmp(true);
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the screen stays open even when finishing was requested, so
                        // the user can try closing again. The rtmp flag is set to true regardless
                        // of isFinish.
                        if (isFinish) {
                            dismissLoadingDialog();
                        }
                        SmartApplication.setIsRtmp(true);
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });
    }


    /**
     * 开始推流
     */
    private void start() {
        // A screen opened with a close request has not set up the camera yet; that set-up starts
        // the stream itself.
        if (EmptyUtils.isEmpty(mLiveCameraView)) {
            initLiveConfig();
            return;
        }
        // Prevents a double start: if the stream is already running, nothing changes and no server
        // call is made.
        if (!mLiveCameraView.isStreaming()) {
            mImgStuts.setImageResource(R.drawable.ic_rtmp_stop);
            mLiveCameraView.startStreaming(rtmpUrl);
            isStopped = false;
            SmartApplication.setIsRtmp(false);
            showLoadingDialog("");
            changeSwitch("0", false);
        }
    }

    /**
     * 停止推流
     */
    private void stop() {
        // Mirror of start: only a running stream is stopped and reported as "off", and the screen
        // stays open.
        if (mLiveCameraView.isStreaming()) {
            mLiveCameraView.stopStreaming();
            mImgStuts.setImageResource(R.drawable.ic_rtmp_play);
            isStopped = true;
            SmartApplication.setIsRtmp(true);
            showLoadingDialog("");
            changeSwitch("1", false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves exactly like the close button.
        if (!isStopped) {
            changeSwitch("1", true);
        } else {
            SmartApplication.setIsRtmp(true);
            finish();
        }
    }
}
