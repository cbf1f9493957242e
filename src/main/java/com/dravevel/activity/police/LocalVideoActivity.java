/*
 * Plays a video whose location arrives as the "videoPath" intent extra. initView sets the header,
 * parses the path into a Uri, attaches playback controls and a completion listener, and starts
 * playback at once. The back icon finishes the screen.
 */
package com.dravevel.activity.police;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ToastUtils;

public class LocalVideoActivity extends BaseActivity {

    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;

    /**
     * Stays empty unless the intent supplies the extra.
     */
    private String videoPath = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_video;
    }

    @Override
    public void initView() {
        headerTitleTV.setText("应急报警");
        try {
            // The try block keeps any exception here from stopping initView; videoPath then keeps
            // its previous value.
            videoPath = getIntent().getStringExtra("videoPath");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //得到当前视频播放的路径
        Uri uri = Uri.parse(videoPath);
        //设置视频控制器
        videoView.setMediaController(new MediaController(this));
        //播放完成回调
        videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
        //设置视频路径
        videoView.setVideoURI(uri);
        //开始播放视频
        videoView.start();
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

    @OnClick(R.id.headerBackIV)
    public void onViewClicked() {
        finish();
    }

    /**
     * Only shows a short toast when playback ends; it does not restart or close the screen.
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            ToastUtils.showShortToast("播放完成");
        }
    }

}
