/*
 * FragmentActivity base that ties each screen's lifecycle to shared state. onCreate binds views
 * and adds the screen to SmartApplication's list, onResume marks it as current, and onDestroy
 * undoes this: it closes dialogs, disposes Rx subscriptions, unbinds views and removes the screen.
 * Subclasses register subscriptions through addDisposable and open either the screen's own
 * AlertDialog or the LoadingDialog one; dimisDiaLog closes both. fullScreen makes any given
 * activity draw under a transparent or translucent status bar, depending on API level.
 */
package com.dravevel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravevel.view.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's plain screens. Subclasses call setContentView BEFORE super.onCreate, so onCreate binds their
 * ButterKnife views. It also keeps SmartApplication's activity list and current activity, the screen's Rx
 * subscriptions and its two loading dialogs.
 */
public class BaseFragmentActivity extends FragmentActivity {

    /**
     * Set in onCreate, then released and nulled in onDestroy.
     */
    private Unbinder unbinder;
    private CompositeDisposable mCompositeDisposable;
    private AlertDialog mLoadDialog;
    /**
     * Records whether this screen opened the LoadingDialog, so cancelDialogForLoading closes it
     * only then.
     */
    private boolean mLoadingShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the content view to be set already, since views are looked up in it here.
        unbinder = ButterKnife.bind(this);
        SmartApplication app = SmartApplication.getInstance();
        // The null check lets the screen run when SmartApplication has no instance.
        if (app != null) {
            app.getActivities().add(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartApplication app = SmartApplication.getInstance();
        if (app != null) {
            // Each resumed screen overwrites this, so it points at the last screen resumed.
            app.activity = this;
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed while the window still exists, before the views are unbound.
        dimisDiaLog();
        unDisposable();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        SmartApplication app = SmartApplication.getInstance();
        if (app != null) {
            app.getActivities().remove(this);
            // Cleared only if it still points at this screen, so a newer current screen stays
            // recorded.
            if (app.activity == this) {
                app.activity = null;
            }
        }
        super.onDestroy();
    }

    public void addDisposable(Disposable d) {
        // A disposed CompositeDisposable disposes anything added to it later, so a new one is
        // made, for example after unDisposable.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

    public void unDisposable() {
        if (mCompositeDisposable != null) {
            // Cancels every added subscription; the container stays disposed until addDisposable
            // replaces it.
            mCompositeDisposable.dispose();
        }
    }

    /** Modal "加载中..." dialog of this screen. */
    public void showDiaLog() {
        // A finishing screen skips showing, since its window is being torn down.
        if (isFinishing()) {
            return;
        }
        // The dialog view is built once per screen and reused on later calls.
        if (mLoadDialog == null) {
            float dp = getResources().getDisplayMetrics().density;
            LinearLayout box = new LinearLayout(this);
            box.setOrientation(LinearLayout.HORIZONTAL);
            box.setGravity(Gravity.CENTER_VERTICAL);
            // 20dp in pixels, truncated: density 3.0 gives 60.
            int pad = (int) (20 * dp);
            box.setPadding(pad, pad, pad, pad);
            box.addView(new ProgressBar(this));
            TextView tv = new TextView(this);
            tv.setText("加载中...");
            tv.setPadding(pad, 0, 0, 0);
            box.addView(tv);
            mLoadDialog = new AlertDialog.Builder(this).setView(box).setCancelable(false).create();
        }
        // An already visible dialog is not shown again, so repeated calls keep a single dialog.
        if (!mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }
    }

    /** Closes whichever loading dialog this screen shows; safe to call any number of times. */
    public void dimisDiaLog() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
        cancelDialogForLoading();
    }

    public void showDialogForLoading() {
        LoadingDialog.showDialogForLoading(this);
        mLoadingShown = true;
    }

    public void cancelDialogForLoading() {
        if (mLoadingShown) {
            mLoadingShown = false;
            LoadingDialog.cancelDialogForLoading();
        }
    }

    /** Lays the content under a transparent status bar. */
    public void fullScreen(Activity activity) {
        Window window = activity.getWindow();
        // On API 21 and later, the translucent flag is cleared and the layout flags let content
        // extend under the status bar, whose background the window now draws in transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and 20, only the translucent-status flag is available, which gives a
            // translucent rather than fully transparent bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
