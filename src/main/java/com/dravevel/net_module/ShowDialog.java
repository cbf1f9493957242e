/*
 * Builds a horizontal row in code, holding a spinner and a text, and returns the builder unshown
 * so callers can add to it before showing it.
 */
package com.dravevel.net_module;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Builder of a small "loading" dialog: a spinner and a message. */
public class ShowDialog {

    public static AlertDialog.Builder getDialog(Context context, String message) {
        // 16 dp converted to pixels: at density 2.0 this is 32 px, and the cast drops any
        // fraction.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);
        // Not cancelable, so back presses and outside touches leave it open; the caller must
        // dismiss it.
        return new AlertDialog.Builder(context).setView(layout).setCancelable(false);
    }
}
