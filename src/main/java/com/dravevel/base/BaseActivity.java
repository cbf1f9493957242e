/*
 * Sets up and tears down each screen built on it. onCreate runs in a fixed order, content view,
 * ButterKnife binding, presenter, registration in the application's activity list, then initView,
 * so initView can use bound views and the presenter. onResume records the screen as the
 * application's current activity; onDestroy dismisses the loading dialog, disposes tracked
 * subscriptions, unbinds views and deregisters. It also offers one lazily built loading dialog and
 * a CompositeDisposable that subclasses feed through addDisposable.
 */
package com.dravevel.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravevel.activity.SmartApplication;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * MVP-style base: onCreate sets getLayoutId(), binds ButterKnife, creates the presenter, then calls initView().
 * initUIandEvent()/deInitUIandEvent() stay abstract (video-call base).
 */
public abstract class BaseActivity<P extends IBasePresenter> extends com.android.daqsoft.videocall.openvcall.ui.BaseActivity {

    protected P presenter;
    protected Context mContext;
    private Unbinder unbinder;
    private CompositeDisposable mCompositeDisposable;
    private AlertDialog mLoadingDialog;
    private TextView mLoadingText;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract P initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks views up in the content, so setContentView must come first.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        mContext = this;
        presenter = initPresenter();
        SmartApplication app = SmartApplication.getInstance();
        // When the application instance is null the activity is simply not tracked, and nothing
        // fails.
        if (app != null) {
            app.getActivities().add(this);
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartApplication app = SmartApplication.getInstance();
        if (app != null) {
            app.activity = this;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing before the window goes prevents the dialog window from leaking.
        dismissLoadingDialog();
        unDisposable();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        SmartApplication app = SmartApplication.getInstance();
        if (app != null) {
            app.getActivities().remove(this);
            // Another activity may already have resumed and set itself as current, so the entry is
            // cleared only when it still points here.
            if (app.activity == this) {
                app.activity = null;
            }
        }
    }

    public void showLoadingDialog(String msg) {
        // A dialog cannot be shown on a finishing activity, so the call is ignored.
        if (isFinishing()) {
            return;
        }
        // Built once and reused: later calls only change the text and show the dialog if hidden.
        if (mLoadingDialog == null) {
            // Padding is 20dp converted to pixels by the screen density, e.g. 40px at density 2.0.
            float dp = getResources().getDisplayMetrics().density;
            LinearLayout box = new LinearLayout(this);
            box.setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (20 * dp);
            box.setPadding(pad, pad, pad, pad);
            box.addView(new ProgressBar(this));
            mLoadingText = new TextView(this);
            mLoadingText.setPadding(pad, 0, 0, 0);
            box.addView(mLoadingText);
            mLoadingDialog = new AlertDialog.Builder(this).setView(box).setCancelable(false).create();
        }
        // A null or empty message falls back to the default loading text.
        mLoadingText.setText(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void addDisposable(Disposable d) {
        // A disposed CompositeDisposable disposes anything added to it at once, so after
        // unDisposable a fresh one is made for new subscriptions.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

    public void unDisposable() {
        if (mCompositeDisposable != null) {
            // Disposing stops every tracked subscription, including ones still running; the field
            // keeps the disposed container until the next addDisposable replaces it.
            mCompositeDisposable.dispose();
        }
    }
}
