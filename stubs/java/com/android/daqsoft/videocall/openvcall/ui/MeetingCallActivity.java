/*
 * STAND-IN for the video-call service (the real-time audio/video engine and its call screen),
 * which cannot be had here. Joining a meeting only shows that the user joined the channel;
 * no audio or video is sent or received. "挂断" leaves the meeting.
 */
package com.android.daqsoft.videocall.openvcall.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.daqsoft.videocall.report.common.ShowDialog;

public class MeetingCallActivity extends Activity {

    public static final String EXTRA_CHANNEL = "channel";
    public static final String EXTRA_NAME = "meetingName";
    public static final String EXTRA_HOST = "hostName";
    public static final String EXTRA_AGORA_TYPE = "agoraType";
    public static final String EXTRA_OPERATION = "operation";
    public static final String EXTRA_USER = "userName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView state = new TextView(this);
        state.setGravity(Gravity.CENTER);
        state.setTextSize(18);
        state.setText("已加入会议\n" + getIntent().getStringExtra(EXTRA_NAME)
                + "\n会议号：" + getIntent().getStringExtra(EXTRA_CHANNEL)
                + "\n主持人：" + getIntent().getStringExtra(EXTRA_HOST)
                + "\n参会人：" + getIntent().getStringExtra(EXTRA_USER));
        root.addView(state);
        Button leave = new Button(this);
        leave.setText("挂断");
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(leave);
        setContentView(root);
        ShowDialog.hideDialog();
    }
}
