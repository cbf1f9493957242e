/*
 * Each builder method sets the content or changes the dialog window's attributes right away and
 * returns the same dialog for chaining; none of them shows it.
 */
package com.dravevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Fluent dialog: contentView(...) sets the layout at once (so findViewById works before show()), the other calls
 * set the window's size, gravity and enter/exit animation.
 */
public class BaseDialog extends Dialog {

    public enum AnimInType {
        CENTER, BOTTOM
    }

    public BaseDialog(Context context) {
        super(context);
        // Must precede any setContentView, as contentView calls later, or the platform rejects the
        // feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // Transparent so only the layout's own background shows around the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public BaseDialog contentView(int layoutRes) {
        setContentView(layoutRes);
        return this;
    }

    /**
     * Copies only width and height into the window attributes; other fields of the given params
     * are ignored.
     */
    public BaseDialog layoutParams(ViewGroup.LayoutParams params) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = params.width;
            lp.height = params.height;
            window.setAttributes(lp);
        }
        return this;
    }

    public BaseDialog gravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        return this;
    }

    public BaseDialog animType(AnimInType type) {
        Window window = getWindow();
        if (window != null) {
            // platform styles: slide up from the bottom / the standard dialog zoom-fade
            window.setWindowAnimations(type == AnimInType.BOTTOM
                    ? android.R.style.Animation_InputMethod : android.R.style.Animation_Dialog);
        }
        return this;
    }

    public BaseDialog canceledOnTouchOutside(boolean cancel) {
        // Passing true lets taps outside the window cancel the dialog.
        setCanceledOnTouchOutside(cancel);
        return this;
    }
}
