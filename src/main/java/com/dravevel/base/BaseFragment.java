/*
 * Base for fragments that ties view binding and RxJava subscriptions to the fragment lifecycle.
 * The view binding lives from onCreateView to onDestroyView. Subscriptions collected by
 * addDisposable live until onDestroy.
 */
package com.dravevel.base;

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
 * Inflates getLayoutResId(), binds ButterKnife, then calls init(savedInstanceState) — all in onCreateView.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private CompositeDisposable mCompositeDisposable;

    public abstract int getLayoutResId();

    public abstract void init(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, so subclasses can use bound views here.
        init(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        unDisposable();
        super.onDestroy();
    }

    public void addDisposable(Disposable d) {
        // A disposed CompositeDisposable disposes anything added to it at once, so after
        // unDisposable a fresh one is made and later adds are still tracked.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

    public void unDisposable() {
        if (mCompositeDisposable != null) {
            // dispose rather than clear leaves the container unusable, so the next addDisposable
            // replaces it.
            mCompositeDisposable.dispose();
        }
    }
}
