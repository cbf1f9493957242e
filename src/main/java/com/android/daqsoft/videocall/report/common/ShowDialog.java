/*
 * Builds the confirm dialog for a Meeting. On confirm it shows a blocking progress dialog and
 * starts MeetingCallActivity, passing the meeting's id as the channel, its name, host, agoraType
 * and operation, and the saved user name as extras. One static ProgressDialog is shared by every
 * caller, so showDialog and hideDialog act on whichever progress dialog is current, across
 * screens.
 */
package com.android.daqsoft.videocall.report.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.android.daqsoft.videocall.openvcall.ui.MeetingCallActivity;
import com.android.daqsoft.videocall.report.entity.Meeting;

/**
 * Meeting entry dialog of the video-call module, and its shared progress dialog.
 */
public class ShowDialog {

    /**
     * Null means no progress dialog is held; at most one exists at a time.
     */
    private static ProgressDialog progressDialog;

    /**
     * Shows the meeting (name, host, number) and, on confirm, joins it as the user saved in SpFile.
     */
    public void EnterMeetingDialog(final Activity activity, final Meeting meeting) {
        new AlertDialog.Builder(activity)
                .setTitle(meeting.getName())
                .setMessage("主持人：" + meeting.getHostName() + "\n会议号：" + meeting.getId() + "\n确认进入会议?")
                .setNegativeButton("取消", null)
                .setPositiveButton("进入会议", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress dialog is shown before startActivity, so the user sees it
                        // while the call screen is created.
                        showDialog(activity, "正在进入会议...");
                        Intent intent = new Intent(activity, MeetingCallActivity.class);
                        intent.putExtra(MeetingCallActivity.EXTRA_CHANNEL, meeting.getId());
                        intent.putExtra(MeetingCallActivity.EXTRA_NAME, meeting.getName());
                        intent.putExtra(MeetingCallActivity.EXTRA_HOST, meeting.getHostName());
                        intent.putExtra(MeetingCallActivity.EXTRA_AGORA_TYPE, meeting.getAgoraType());
                        intent.putExtra(MeetingCallActivity.EXTRA_OPERATION, meeting.getOperation());
                        // SpFile returns "" when no name is stored, so the call screen then gets
                        // an empty user name.
                        intent.putExtra(MeetingCallActivity.EXTRA_USER, SpFile.getString("name"));
                        // the call screen hides the progress once it has joined
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    public static void showDialog(Activity activity, String msg) {
        // Any earlier progress dialog is closed first, so repeated calls never leave an older one
        // on screen with no reference to it.
        hideDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(msg);
        // Not cancelable: the back key can't close it, only hideDialog can.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                // dismiss can throw once the dialog's window is gone. The exception is printed and
                // the reference is still cleared below.
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cleared even when the dialog was not showing, so the next showDialog starts fresh.
            progressDialog = null;
        }
    }
}
