/*
 * Shows one alarm event fetched by its id and collects the officer's follow-up: typed notes, an
 * optional AMR voice clip recorded in place, and an optional video taken with the camera app.
 * Local file paths and their uploaded URLs sit in paired fields. An empty URL means that file
 * still has to be sent, and replacing or deleting a clip clears it. Submitting runs uploadAudio,
 * then uploadVideo, then upEvent, each step calling the next from its success callback. Any
 * failure stops the chain, and a later submit resumes with only the files not yet uploaded.
 */
package com.dravevel.activity.police;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.police.bean.EventUpdateBean;
import com.dravevel.activity.police.bean.SaveReponse;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.http.Api;
import com.dravevel.http.BaseResponse;
import com.dravevel.http.FileUpload;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

/**
 * 更新事件: add handling notes, a voice recording and a video to an alarm event. Extras "eventid",
 * "mLat", "mLon" (my position); a successful update returns result code 9.
 */
public class UpdataPoliceActivity extends BaseActivity {

    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.ll_showcontent)
    LinearLayout mTvShowContent;
    @BindView(R.id.img_start)
    ImageView imgStart;
    @BindView(R.id.img_stop)
    ImageView imgStop;
    @BindView(R.id.fiv_show2)
    ImageView imgShowVideo;
    @BindView(R.id.fiv_show)
    ImageView imgAddVideo;
    @BindView(R.id.fiv_play)
    ImageView imgVideoPlay;
    @BindView(R.id.audio_layout)
    RelativeLayout audioLayout;
    @BindView(R.id.tv_info)
    TextView info;
    @BindView(R.id.mic_icon)
    ImageView micIcon;
    @BindView(R.id.time_display)
    Chronometer chronometer;
    @BindView(R.id.img_audio)
    ImageView mImgAudio;
    @BindView(R.id.img_audio_tag)
    ImageView mImgAudioTag;
    @BindView(R.id.audio_play)
    ImageView mImgAudioPlay;
    @BindView(R.id.tv_event_title)
    TextView mTvTitle;
    @BindView(R.id.tv_event_time)
    TextView mTvTime;
    @BindView(R.id.tv_event_adress)
    TextView mTvAdress;
    @BindView(R.id.y_et_content_collect)
    EditText mEtContent;
    @BindView(R.id.img_video_del)
    ImageView mImgVideoDel;
    @BindView(R.id.img_audio_del)
    ImageView mImgAudioDel;

    /**
     * Request code for the camera intent; onActivityResult ignores results carrying any other
     * code.
     */
    private static final int RECORD_SYSTEM_VIDEO = 11;

    private String eventid = "";
    private String mLat = "";
    private String mLon = "";
    private String address = "";

    /**
     * Non-null only while a voice recording runs. startRecord, stopRecord and submit all test it.
     */
    private MediaRecorder recorder;
    /**
     * Player for the recorded clip. It is replaced on each play tap and released on delete or
     * destroy.
     */
    private MediaPlayer player;
    /**
     * The elapsedRealtime value at recording start, used both as the chronometer base and to
     * compute the clip length.
     */
    private long recordStart;
    /**
     * Local clip and video paths, empty when there is none. audioLong is the clip length in whole
     * seconds, as text.
     */
    private String audioPath = "";
    private String audioLong = "";
    private String videoPath = "";
    /**
     * Remote URLs from FileUpload. A non-empty value means the matching local file has already
     * been uploaded and is not sent again.
     */
    private String audioUrl = "";
    private String videoUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_updata_police;
    }

    @Override
    public void initView() {
        headerTitleTV.setText("更新事件");
        eventid = getIntent().getStringExtra("eventid");
        mLat = getIntent().getStringExtra("mLat");
        mLon = getIntent().getStringExtra("mLon");
        // Stop stays disabled until startRecord succeeds and enables it.
        imgStop.setEnabled(false);
        getEventXq();
    }

    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    private void getEventXq() {
        // doOnSubscribe registers the request's Disposable with the base activity, so unDisposable
        // in onDestroy can cancel it.
        Api.getInstance(0).getEventXq(eventid)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<EventUpdateBean>>() {
                    @Override
                    public void accept(BaseResponse<EventUpdateBean> bean) throws Exception {
                        EventUpdateBean data = bean.getData();
                        // A non-zero code or missing data counts as failure and leaves the views
                        // unchanged.
                        if (bean.getCode() != 0 || data == null) {
                            ToastUtils.showShortToast("获取事件详情失败!");
                            return;
                        }
                        mTvTitle.setText(EmptyUtils.isNotEmpty(data.getTitle()) ? data.getTitle() : "事件未知");
                        mTvTime.setText(EmptyUtils.isNotEmpty(data.getTime()) ? "发生时间: " + data.getTime() : "时间未知");
                        // Kept for the map query in onViewClicked.
                        address = data.getAddress();
                        mTvAdress.setText(EmptyUtils.isNotEmpty(address) ? address : "位置未知");
                        // Cleared first so that a repeated load does not stack a second
                        // description row.
                        mTvShowContent.removeAllViews();
                        if (EmptyUtils.isNotEmpty(data.getContent())) {
                            TextView tv = new TextView(UpdataPoliceActivity.this);
                            tv.setText("事件描述: " + data.getContent());
                            mTvShowContent.addView(tv);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortToast("网络异常请检查网络!");
                    }
                });
    }

    @OnClick({R.id.fiv_show, R.id.fiv_play, R.id.audio_play, R.id.img_video_del, R.id.img_audio_del, R.id.ll_map_open,
            R.id.headerBackIV, R.id.ll_start, R.id.ll_stop, R.id.ac_electron_tv_queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.ll_map_open:
                // the event's place in the device's map app
                try {
                    // mLat and mLon set the map position, and the encoded address becomes the
                    // search text. For example, lat 30.5, lon 114.3 and address "A St" give
                    // geo:30.5,114.3?q=A%20St. Without an app that handles geo URIs, startActivity
                    // throws and a toast is shown.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + mLat + "," + mLon + "?q=" + Uri.encode(address))));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShortToast("未找到地图应用!");
                }
                break;
            case R.id.ll_start:
                // startRecord runs only after both permissions are granted; a refusal just shows
                // the toast in withPermissions.
                EventMedia.withPermissions(this, this::startRecord, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.ll_stop:
                stopRecord();
                break;
            case R.id.audio_play:
                playAudio();
                break;
            case R.id.img_audio_del:
                // The player is released before the file it may be reading is deleted.
                if (player != null) {
                    player.release();
                    player = null;
                }
                new File(audioPath).delete();
                // Clearing audioUrl and audioLong as well keeps upEvent from sending a voice entry
                // for the removed clip.
                audioPath = "";
                audioLong = "";
                audioUrl = "";
                showAudio(false);
                break;
            case R.id.fiv_show:
                // recordVideo returns the path it asked the camera to write, which
                // onActivityResult later confirms or discards.
                EventMedia.withPermissions(this, () -> videoPath = EventMedia.recordVideo(this, RECORD_SYSTEM_VIDEO),
                        EventMedia.VIDEO_PERMISSIONS);
                break;
            case R.id.fiv_play:
                if (EmptyUtils.isNotEmpty(videoPath)) {
                    Intent intent = new Intent(this, LocalVideoActivity.class);
                    intent.putExtra("videoPath", videoPath);
                    startActivity(intent);
                }
                break;
            case R.id.img_video_del:
                // Only the references and thumbnail views are reset here; the recorded file itself
                // is left on disk.
                videoPath = "";
                videoUrl = "";
                imgVideoPlay.setVisibility(View.GONE);
                imgShowVideo.setVisibility(View.GONE);
                mImgVideoDel.setVisibility(View.GONE);
                imgAddVideo.setVisibility(View.VISIBLE);
                break;
            case R.id.ac_electron_tv_queding:
                // Submit needs a stopped recorder, so the clip file is complete, and non-blank
                // notes. The loading dialog shown here is dismissed by upload's error handler or
                // by upEvent's callbacks.
                if (recorder != null) {
                    ToastUtils.showShortToast("请先停止录音!");
                } else if (EmptyUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    ToastUtils.showShortToast("请输入处理内容!");
                } else {
                    showLoadingDialog("提交中...");
                    uploadAudio();
                }
                break;
        }
    }

    private void startRecord() {
        // A second start while already recording is ignored.
        if (recorder != null) return;
        File f = new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "event_" + System.currentTimeMillis() + ".amr");
        recorder = EventMedia.startAmr(f);
        // On failure, startAmr has already shown its own toast and released the recorder.
        if (recorder == null) return;
        audioPath = f.getAbsolutePath();
        recordStart = SystemClock.elapsedRealtime();
        audioLayout.setVisibility(View.VISIBLE);
        info.setText("正在录音...");
        // Using the same base as the length calculation makes the chronometer count from 00:00, in
        // step with audioLong.
        chronometer.setBase(recordStart);
        chronometer.start();
        imgStart.setEnabled(false);
        imgStop.setEnabled(true);
    }

    private void stopRecord() {
        if (recorder == null) return;
        chronometer.stop();
        audioLayout.setVisibility(View.GONE);
        imgStart.setEnabled(true);
        imgStop.setEnabled(false);
        // The recorder is stopped after the UI is reset, so the screen returns to idle even if
        // stop reports failure.
        boolean ok = EventMedia.stop(recorder);
        recorder = null;
        // Integer division truncates: 2999 ms gives 2, and 900 ms gives 0.
        long seconds = (SystemClock.elapsedRealtime() - recordStart) / 1000;
        // After a failed stop, or for a clip under one second, the file is deleted and its path
        // cleared, so nothing is shown or uploaded.
        if (!ok || seconds < 1) {
            new File(audioPath).delete();
            audioPath = "";
            ToastUtils.showShortToast("录音时间太短");
            return;
        }
        audioLong = seconds + "";
        // A new clip invalidates any URL from an earlier upload.
        audioUrl = "";
        showAudio(true);
    }

    private void showAudio(boolean show) {
        int v = show ? View.VISIBLE : View.GONE;
        mImgAudio.setVisibility(v);
        mImgAudioTag.setVisibility(v);
        mImgAudioPlay.setVisibility(v);
        mImgAudioDel.setVisibility(v);
        if (show) {
            mImgAudioTag.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
        }
    }

    private void playAudio() {
        if (EmptyUtils.isEmpty(audioPath)) return;
        try {
            // Releasing the previous player before creating a new one makes each tap restart
            // playback instead of overlapping it.
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            player.setDataSource(audioPath);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("播放失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RECORD_SYSTEM_VIDEO) return;
        if (resultCode != RESULT_OK) {
            // Cancelling or failing the capture drops the path chosen when the camera was
            // launched.
            videoPath = "";
            return;
        }
        // A file Uri returned by the camera wins; otherwise the requested path is kept.
        videoPath = EventMedia.videoPath(data, videoPath);
        videoUrl = "";
        imgVideoPlay.setVisibility(View.VISIBLE);
        imgShowVideo.setVisibility(View.VISIBLE);
        mImgVideoDel.setVisibility(View.VISIBLE);
        imgAddVideo.setVisibility(View.GONE);
        // firstFrame returns null when the frame cannot be read, which leaves the thumbnail empty.
        imgShowVideo.setImageBitmap(EventMedia.firstFrame(videoPath));
    }

    /** Submit chain: audio upload, video upload, then the update itself. */
    private void uploadAudio() {
        // If there is nothing to send, or it was already sent, the chain moves straight on. For
        // example, if the audio uploaded but the video failed, the next submit skips the audio and
        // retries only the video.
        if (EmptyUtils.isEmpty(audioPath) || EmptyUtils.isNotEmpty(audioUrl)) {
            uploadVideo();
            return;
        }
        upload(new File(audioPath), "_voice.amr", new Consumer<String>() {
            @Override
            public void accept(String url) throws Exception {
                audioUrl = url;
                uploadVideo();
            }
        });
    }

    private void uploadVideo() {
        if (EmptyUtils.isEmpty(videoPath) || EmptyUtils.isNotEmpty(videoUrl)) {
            upEvent();
            return;
        }
        upload(new File(videoPath), "_video.mp4", new Consumer<String>() {
            @Override
            public void accept(String url) throws Exception {
                videoUrl = url;
                upEvent();
            }
        });
    }

    private void upload(File file, String fileName, final Consumer<String> onUrl) {
        // On success, onUrl receives the file's URL and continues the chain. On error, the dialog
        // closes and the chain stops, keeping any URLs gained so far for the next submit.
        FileUpload.upload(file, fileName).subscribe(onUrl, throwable -> {
            dismissLoadingDialog();
            ToastUtils.showShortToast("文件上传失败!");
        });
    }

    /** eePush/saveEventByEdit. */
    private void upEvent() {
        // Absent media go out as empty strings. voicelong carries whole seconds, and lat and lng
        // carry the extras given at launch.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", eventid);
        map.put("content", mEtContent.getText().toString().trim());
        map.put("voice", audioUrl);
        map.put("voicelong", audioLong);
        map.put("video", videoUrl);
        map.put("lat", mLat);
        map.put("lng", mLon);
        // userid comes from the logged-in user held by the application object.
        map.put("userid", SmartApplication.getInstance().getUser_2().getPersonId());
        Api.getInstance(0).upEvent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveReponse>() {
                    @Override
                    public void accept(SaveReponse saveReponse) throws Exception {
                        dismissLoadingDialog();
                        if (saveReponse.getCode() == 0) {
                            ToastUtils.showShortToast("更新成功!");
                            setResult(9);
                            finish();
                        } else {
                            // The server's message is preferred, falling back to a generic failure
                            // text.
                            ToastUtils.showShortToast(EmptyUtils.isNotEmpty(saveReponse.getMessage()) ? saveReponse.getMessage() : "更新失败!");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        ToastUtils.showShortToast("网络异常请检查网络!");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving mid-recording stops the recorder so the microphone is freed; the partial file is
        // kept.
        if (recorder != null) {
            EventMedia.stop(recorder);
            recorder = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        // Cancels subscriptions registered with addDisposable, which here is the detail request.
        unDisposable();
    }
}
