/*
 * Plays one video. onCreate reads the url, live flag and title from the intent, wires the back
 * button and the VideoView listeners, then requests playback at once. A loading indicator stays
 * until the player is prepared or fails; playback pauses in onPause and is released in onDestroy.
 */
package com.dravevel.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ToastUtils;

/**
 * Plays "url" (a live stream when "isLive", else a file, remote or local path) under "title".
 */
public class PlayerActivity extends BaseFragmentActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_player);
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        // A missing flag means the source is not live.
        boolean isLive = getIntent().getBooleanExtra("isLive", false);
        ((TextView) findViewById(R.id.headerTitleTV)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.headerBackIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final ProgressBar loading = findViewById(R.id.player_loading);
        videoView = findViewById(R.id.player_video);
        if (!isLive) {
            // a live stream has no length to seek in
            videoView.setMediaController(new MediaController(this));
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Preparation ends the loading state. Playback was already requested by start
                // below, which VideoView holds until the player is prepared.
                loading.setVisibility(View.GONE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                loading.setVisibility(View.GONE);
                ToastUtils.showShortToast("视频播放失败");
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and the completion listener is not called.
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ToastUtils.showShortToast("播放完成");
            }
        });
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This only pauses; the player is kept until onDestroy.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback releases the media player once the screen is gone.
        videoView.stopPlayback();
    }
}
