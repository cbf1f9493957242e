/*
 * Runs a message thread for one alarm event. It loads the event's messages from the server and
 * lists them with the user's own messages as separate item types. From here the user can send
 * voice notes or recorded videos, or open a live stream. Sending takes two network steps: the file
 * is uploaded first, then its returned URL is posted with userid and eventid through sendMsg, and
 * a successful post reloads the whole list. mData and mRows are filled together in the same order,
 * so one position indexes both. recorder and player are single instances kept across calls and
 * released in onDestroy.
 */
package com.dravevel.activity.police;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.police.adapter.MultipleItemChatAdapter;
import com.dravevel.activity.police.bean.ChatEntity;
import com.dravevel.activity.police.bean.ChatListEnty;
import com.dravevel.activity.police.bean.SaveReponse;
import com.dravevel.activity.rtmp.RtmpLiveActivity;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.http.Api;
import com.dravevel.http.BaseResponse;
import com.dravevel.http.FileUpload;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 指挥中心: one alarm event's messages with the command centre. Hold the button to send a voice
 * note, record a clip to send a video, or go live (RTMP) to the centre. Extras "eventid", "rtmpUrl".
 */
public class CommandCentreActivity extends BaseActivity {

    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.chat_rv)
    RecyclerView mRv;
    @BindView(R.id.audio_layout)
    RelativeLayout audioLayout;
    @BindView(R.id.time_display)
    Chronometer chronometer;
    @BindView(R.id.tv_info)
    TextView info;
    @BindView(R.id.mic_icon)
    ImageView micIcon;
    @BindView(R.id.btn_voice)
    Button mBtnVoice;

    /**
     * Request code that onActivityResult matches to recognise the camera result; any other code is
     * ignored there.
     */
    private static final int RECORD_SYSTEM_VIDEO = 11;
    /** Finger moved this far up (px) cancels the voice note. */
    private static final int CANCEL_DISTANCE = 150;

    /**
     * Replaced by the intent extra in initView, which may be null when the extra is missing.
     */
    private String eventid = "";
    private String rtmpUrl = "";
    private MultipleItemChatAdapter mAdapter;
    private List<ChatEntity> mData = new ArrayList<>();
    /** Server rows behind mData, same order (voice URLs for playback). */
    private List<ChatListEnty> mRows = new ArrayList<>();

    /**
     * Non-null only while a voice note is recording; startVoice treats it as a busy flag and
     * stopVoice clears it.
     */
    private MediaRecorder recorder;
    private File voiceFile;
    /**
     * Taken from elapsedRealtime, so the measured length is unaffected by wall-clock changes.
     */
    private long recordStart;
    /**
     * Set by finger movement during recording and read on release.
     */
    private boolean cancelVoice;
    private MediaPlayer player;
    /**
     * Holds the path from recordVideo until the camera returns; onActivityResult passes it to
     * EventMedia.videoPath together with the result intent and keeps what comes back.
     */
    private String videoPath = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_centre;
    }

    @Override
    public void initView() {
        headerTitleTV.setText("指挥中心");
        eventid = getIntent().getStringExtra("eventid");
        rtmpUrl = getIntent().getStringExtra("rtmpUrl");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps mData itself, so the list updates by clearing and refilling mData and
        // then notifying.
        mAdapter = new MultipleItemChatAdapter(mData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChatEntity item = mData.get(position);
                // Only types 1 and 2, the non-video rows, play audio; ChatEntity is not given the
                // voice URL, so it is read from mRows at the same position.
                if (item.getItemType() == 1 || item.getItemType() == 2) {
                    playVoice(mRows.get(position).getVoice());
                }
            }
        });
        mRv.setAdapter(mAdapter);
        mBtnVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startVoice();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Y is relative to the button, so a drag more than 150 px above its top
                        // edge arms cancellation; e.g. y = -200 cancels and y = -100 does not, and
                        // moving back down disarms it.
                        cancelVoice = event.getY() < -CANCEL_DISTANCE;
                        info.setText(cancelVoice ? "松开手指，取消发送" : "手指上滑，取消发送");
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A system cancel, e.g. a parent taking over the gesture, discards the
                        // note just like a drag-up cancel.
                        stopVoice(event.getAction() == MotionEvent.ACTION_CANCEL || cancelVoice);
                        break;
                }
                // Returning true keeps this view receiving the MOVE and UP events of the gesture.
                return true;
            }
        });
        getChatList();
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

    @OnClick({R.id.headerTitleTV, R.id.headerBackIV, R.id.img_sp, R.id.img_lv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            // Tapping the title reloads the thread by hand.
            case R.id.headerTitleTV:
                getChatList();
                break;
            case R.id.img_sp:
                // A live stream needs the rtmpUrl extra; without it only a toast is shown.
                if (EmptyUtils.isEmpty(rtmpUrl)) {
                    ToastUtils.showShortToast("暂无直播地址!");
                    break;
                }
                Intent intent = new Intent(this, RtmpLiveActivity.class);
                intent.putExtra("rtmpUrl", rtmpUrl);
                intent.putExtra("eventid", eventid);
                startActivity(intent);
                break;
            case R.id.img_lv:
                // Recording starts only after the video permissions are granted; the path returned
                // by recordVideo is kept for onActivityResult.
                EventMedia.withPermissions(this, () -> videoPath = EventMedia.recordVideo(this, RECORD_SYSTEM_VIDEO),
                        EventMedia.VIDEO_PERMISSIONS);
                break;
        }
    }

    /** History of this event's messages; mine (userid = my personId) on the right. */
    private void getChatList() {
        // Own messages are recognised by comparing this personId with each row's userid; a null
        // personId marks every row as someone else's.
        final String me = SmartApplication.getInstance().getUser_2().getPersonId();
        Api.getInstance(0).getChatList(me, eventid)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Hands the subscription to addDisposable; onDestroy later calls
                        // unDisposable.
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<ChatListEnty>>() {
                    @Override
                    public void accept(BaseResponse<ChatListEnty> bean) throws Exception {
                        // Both lists are cleared even when the code is non-zero, so a rejected
                        // reload leaves an empty thread rather than stale rows.
                        mData.clear();
                        mRows.clear();
                        if (bean.getCode() == 0 && bean.getDatas() != null) {
                            for (ChatListEnty row : bean.getDatas()) {
                                boolean mine = me != null && me.equals(row.getUserid());
                                ChatEntity entity = new ChatEntity();
                                entity.setTime(row.getTime());
                                entity.setVoicelong(row.getVoicelong());
                                entity.setImgPath(row.getImgPath());
                                entity.setVideo(row.getVideo());
                                // Item types: 1 others' voice, 2 own voice, 3 own video, 4 others'
                                // video; any row with a non-empty video string counts as video
                                // even if it also has voice.
                                if (EmptyUtils.isNotEmpty(row.getVideo())) {
                                    entity.setItemType(mine ? 3 : 4);
                                } else {
                                    entity.setItemType(mine ? 2 : 1);
                                }
                                mData.add(entity);
                                mRows.add(row);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        if (mData.size() > 0) {
                            // Scrolls to the last row after each load.
                            mRv.scrollToPosition(mData.size() - 1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortToast("网络异常请检查网络!");
                    }
                });
    }

    private void startVoice() {
        // A recording already in progress makes a second DOWN a no-op.
        if (recorder != null) return;
        cancelVoice = false;
        // The file name uses the current time in ms, so each note gets its own file in the app's
        // music directory.
        voiceFile = new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "voice_" + System.currentTimeMillis() + ".amr");
        recorder = EventMedia.startAmr(voiceFile);
        // If the recorder could not start, the overlay stays hidden and stopVoice returns early on
        // release.
        if (recorder == null) return;
        recordStart = SystemClock.elapsedRealtime();
        audioLayout.setVisibility(View.VISIBLE);
        info.setText("手指上滑，取消发送");
        // The base is set to the same start instant, so the on-screen timer matches the length
        // measured in stopVoice.
        chronometer.setBase(recordStart);
        chronometer.start();
        mBtnVoice.setText("松开 结束");
    }

    private void stopVoice(boolean cancel) {
        // The UI resets first so the overlay closes even when no recording was running.
        chronometer.stop();
        audioLayout.setVisibility(View.GONE);
        mBtnVoice.setText("按住 说话");
        if (recorder == null) return;
        boolean ok = EventMedia.stop(recorder);
        recorder = null;
        // Integer division truncates, e.g. 1800 ms gives 1 second and 900 ms gives 0, which is
        // rejected as too short.
        long seconds = (SystemClock.elapsedRealtime() - recordStart) / 1000;
        if (cancel || !ok) {
            // Cancelled or failed recordings are deleted and nothing is uploaded.
            voiceFile.delete();
        } else if (seconds < 1) {
            voiceFile.delete();
            ToastUtils.showShortToast("录音时间太短");
        } else {
            // The length is sent as a decimal string of whole seconds.
            final String voicelong = seconds + "";
            upload(voiceFile, "_voice.amr", new Consumer<String>() {
                @Override
                public void accept(String url) throws Exception {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("voice", url);
                    map.put("voicelong", voicelong);
                    sendMsg(map);
                }
            });
        }
    }

    private void playVoice(String url) {
        if (EmptyUtils.isEmpty(url)) return;
        try {
            if (player != null) {
                // Releasing the previous player stops any clip still playing, so only one plays at
                // a time.
                player.release();
            }
            player = new MediaPlayer();
            player.setDataSource(url);
            // prepareAsync keeps network buffering off the UI thread; playback starts in
            // onPrepared.
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("播放失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests and a cancelled recording, so no upload starts.
        if (requestCode != RECORD_SYSTEM_VIDEO || resultCode != RESULT_OK) return;
        videoPath = EventMedia.videoPath(data, videoPath);
        // The thumbnail is made before the video upload, so it is ready when the video URL comes
        // back.
        final File thumb = videoThumb(videoPath);
        upload(new File(videoPath), "_video.mp4", videoUrl -> {
            // A null thumbnail sends the video at once with an empty imgPath; otherwise the
            // thumbnail is uploaded first, and if that upload fails the video is still sent
            // without a picture.
            if (thumb == null) {
                sendVideo(videoUrl, "");
                return;
            }
            // the first frame goes up as the row's picture
            FileUpload.upload(thumb, thumb.getName())
                    .subscribe(imgUrl -> sendVideo(videoUrl, imgUrl), t -> sendVideo(videoUrl, ""));
        });
    }

    private File videoThumb(String path) {
        Bitmap bmp = EventMedia.firstFrame(path);
        if (bmp == null) return null;
        try {
            File f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "thumb_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(f);
            // JPEG quality 80 of 100 keeps the picture small; any exception makes the method
            // return null, which the caller treats as no thumbnail.
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return f;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void sendVideo(String videoUrl, String imgUrl) {
        HashMap<String, String> map = new HashMap<>();
        map.put("video", videoUrl);
        map.put("imgPath", imgUrl);
        sendMsg(map);
    }

    /** Uploads to the file server (Api 1 "upload") and hands the file URL on. */
    private void upload(File file, String fileName, final Consumer<String> onUrl) {
        // The loading dialog opened here is closed by sendMsg's handlers after a successful
        // upload, or by the error handler below when the upload fails.
        showLoadingDialog("发送中...");
        // The URL consumer runs only on a successful upload; on failure no message is sent.
        FileUpload.upload(file, fileName).subscribe(onUrl, throwable -> {
            dismissLoadingDialog();
            ToastUtils.showShortToast("文件上传失败!");
        });
    }

    /** emerpoin/savemessage: userid, eventid + voice/voicelong or video/imgPath; then reload. */
    private void sendMsg(HashMap<String, String> map) {
        // userid and eventid are added last, so they override any same keys the caller put in the
        // map.
        map.put("userid", SmartApplication.getInstance().getUser_2().getPersonId());
        map.put("eventid", eventid);
        Api.getInstance(0).sendChatMsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveReponse>() {
                    @Override
                    public void accept(SaveReponse saveReponse) throws Exception {
                        dismissLoadingDialog();
                        // Code 0 means saved; the thread is then reloaded in full rather than
                        // appended to.
                        if (saveReponse.getCode() == 0) {
                            getChatList();
                        } else {
                            // Falls back to a fixed text when the server message is empty.
                            ToastUtils.showShortToast(EmptyUtils.isNotEmpty(saveReponse.getMessage()) ? saveReponse.getMessage() : "发送失败!");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        LogUtils.e("发送失败 " + throwable);
                        ToastUtils.showShortToast("发送失败!");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases a recorder left running if the activity goes away mid-press, without deleting
        // its file.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        unDisposable();
    }
}
