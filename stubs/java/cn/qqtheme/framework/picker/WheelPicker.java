// Stand-in for the AndroidPicker library's WheelPicker base: a dialog (bottom sheet by default)
// with a cancel/confirm bar above a row of wheels (android.widget.NumberPicker). Confirm hands
// the picked values to the subclass's onSubmit.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class WheelPicker {
    protected final Activity activity;
    private int gravity = Gravity.BOTTOM;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private boolean cancelOnTouchOutside = true;
    protected boolean cycleDisable = true;
    private Dialog dialog;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Builds the wheels into the row. */
    protected abstract void makeWheels(LinearLayout row);

    /** Called when confirm is pressed. */
    protected abstract void onSubmit();

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getScreenWidthPixels() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        cancelOnTouchOutside = cancel;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    // Look-only settings of the library's wheels; NumberPicker draws its own text, divider and shadow.
    public void setTextSize(int textSize) {
    }

    public void setDividerRatio(float ratio) {
    }

    public void setShadowColor(int color, int alpha) {
    }

    /**
     * Does nothing here because newWheel always gives each wheel weight 1, whereas the library
     * uses this flag to choose between wheels that share the row's width by weight and wheels that
     * wrap their content.
     */
    public void setUseWeight(boolean useWeight) {
    }

    /**
     * Does nothing here because this stub draws no line above the cancel/confirm bar, whereas the
     * library shows or hides that line with this flag.
     */
    public void setTopLineVisible(boolean visible) {
    }

    protected NumberPicker newWheel(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    protected static void setRange(NumberPicker wheel, int min, int max, String[] labels, boolean wrap) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        if (labels != null) wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(wrap);
    }

    protected static String[] padded(int min, int max) {
        String[] labels = new String[max - min + 1];
        for (int i = min; i <= max; i++) labels[i - min] = fillZero(i);
        return labels;
    }

    protected static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(activity);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            TextView cancel = barButton("取消");
            View gap = new View(activity);
            TextView submit = barButton("确定");
            bar.addView(cancel);
            bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
            bar.addView(submit);
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            makeWheels(row);
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    onSubmit();
                }
            });
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        }
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private TextView barButton(String text) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                activity.getResources().getDisplayMetrics());
        button.setPadding(pad, pad, pad, pad);
        button.setTextColor(0xff0099cc);
        return button;
    }
}
