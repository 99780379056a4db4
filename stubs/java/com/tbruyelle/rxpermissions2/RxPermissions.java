// Stand-in for RxPermissions for RxJava 2 (com.tbruyelle.rxpermissions2.RxPermissions), which is not
// served by the Maven registry. Written from the project's callers with androidx fragments and RxJava 2.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

/**
 * Asks the system for runtime permissions through an activity and reports the answer as an
 * {@link Observable}. The request is made when the Observable is subscribed to, on the main thread.
 */
public class RxPermissions {

    static final String FRAGMENT_TAG = "RxPermissions";

    private final FragmentActivity activity;
    private RxPermissionsFragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits once: true when every permission is granted, false otherwise, then completes. When all
     * are already granted it emits at once; otherwise the system is asked and the answer is emitted
     * when it arrives.
     */
    @NonNull
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            // Null or empty permissions emit true here; RxPermissions throws
            // IllegalArgumentException when given no permission.
            if (permissions == null || permissions.length == 0 || allGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            getFragment().request(permissions, emitter);
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The headless fragment that makes the request and receives its result, added on first use. */
    private RxPermissionsFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment existing = (RxPermissionsFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (existing != null) {
            fragment = existing;
            return existing;
        }
        if (fragment != null && fragment.getHost() == null && !fragment.isRemoving()) {
            // Added earlier by this object but the transaction has not run yet.
            return fragment;
        }
        fragment = new RxPermissionsFragment();
        try {
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            // The manager is running transactions (e.g. called from a fragment callback): add it
            // later; the fragment makes the queued requests once it is created.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return fragment;
    }
}
