/*
 * Gives each tab fragment a fixed start-up order and one place to release work on teardown.
 * Subclasses register RxJava subscriptions through addDisposable, and onDestroyView disposes them
 * together before unbinding the views.
 */
package com.dravevel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the main tabs: getView(inflater) gives the root, which is bound with ButterKnife before initView(root).
 */
public abstract class BaseV4Fragment extends Fragment {

    private Unbinder unbinder;
    private CompositeDisposable mCompositeDisposable;

    public abstract View getView(LayoutInflater inflater);

    public abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = getView(inflater);
        unbinder = ButterKnife.bind(this, v);
        // Runs after binding, so subclasses can use their @BindView fields in initView but not
        // inside getView.
        initView(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // responses arriving later must not touch the unbound views
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void addDisposable(Disposable d) {
        // A disposed CompositeDisposable would dispose anything added to it at once. After
        // onDestroyView a fresh container is therefore created for the next view's work.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }
}
