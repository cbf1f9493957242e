/*
 * Wraps the platform permission dialog in an RxJava Observable. request checks the permissions on
 * the subscribing thread and answers at once when nothing is missing. Otherwise it posts to the
 * main thread, finds or adds the retained PermissionsFragment, and hands it the emitter under a
 * new request code. The fragment's result callback finds the emitter by that code, folds the
 * results into one boolean and emits it. A finishing activity ends the stream with no value.
 */
package com.dravevel.activity.rxprimiss;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Runtime permissions as an Observable: request(...) emits true once iff every permission is granted. Missing ones are
 * asked for through a headless support fragment on the main thread, whatever thread subscribes.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsFragment";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * With no permissions passed, allGranted returns true and the Observable emits true without
     * asking.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                if (allGranted(permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                // The fragment transaction and requestPermissions run on the main thread; if the
                // subscriber disposes before the post runs, nothing is asked.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        // A finishing activity cannot show the dialog, so subscribers get
                        // onComplete with no onNext and must treat that as neither yes nor no.
                        if (activity.isFinishing()) {
                            emitter.onComplete();
                            return;
                        }
                        fragment().ask(permissions, emitter);
                    }
                });
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment f = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new PermissionsFragment();
            // commitNow adds the fragment synchronously, so ask can call requestPermissions on it
            // in the same run; the state-loss variant avoids the exception a commit after
            // onSaveInstanceState would throw.
            fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
        }
        return f;
    }

    /** Headless fragment receiving the permission results. */
    public static class PermissionsFragment extends Fragment {
        private int nextCode = 42;
        private final android.util.SparseArray<ObservableEmitter<Boolean>> waiting = new android.util.SparseArray<>();

        public PermissionsFragment() {
            // Retaining the instance keeps the waiting map across a configuration change, so a
            // rotation while the dialog is up still reaches the emitter.
            setRetainInstance(true);
        }

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // The mask keeps codes in 0..255: they run 42, 43, … 255, then wrap to 0, 1 and
            // onward.
            int code = nextCode++ & 0xff;
            waiting.put(code, emitter);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // A code with no waiting emitter is ignored.
            ObservableEmitter<Boolean> emitter = waiting.get(requestCode);
            if (emitter == null) {
                return;
            }
            waiting.remove(requestCode);
            // An empty result array, as an interrupted request gives, counts as not granted;
            // otherwise one denial is enough, so results of granted then denied give false.
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (!emitter.isDisposed()) {
                emitter.onNext(granted);
                emitter.onComplete();
            }
        }
    }
}
