/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): request(permissions...) emits one
 * Boolean, true when every permission is granted, then completes. Permissions already granted
 * (ContextCompat.checkSelfPermission) answer at once on the subscribing thread; otherwise a
 * headless fragment asks for the missing ones (requestPermissions, on the main thread) and the
 * answer comes from its onRequestPermissionsResult.
 */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            Context context = activity != null ? activity : fragment.requireContext();
            final List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // With no permissions at all, missing stays empty and the observable emits true;
            // RxPermissions instead throws IllegalArgumentException as soon as request is called
            // with no permission.
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            Runnable ask = () -> {
                try {
                    FragmentManager fm = activity != null ? activity.getSupportFragmentManager()
                            : fragment.getChildFragmentManager();
                    if (fm.isDestroyed()) {
                        emitter.onComplete(); // the host went away before it could ask
                        return;
                    }
                    RxPermissionsFragment headless = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
                    if (headless == null) {
                        headless = new RxPermissionsFragment();
                        fm.beginTransaction().add(headless, TAG).commitNowAllowingStateLoss();
                    }
                    headless.ask(missing.toArray(new String[0]), granted -> {
                        emitter.onNext(granted);
                        emitter.onComplete();
                    });
                } catch (RuntimeException e) {
                    emitter.onError(e);
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ask.run();
            } else {
                new Handler(Looper.getMainLooper()).post(ask);
            }
        });
    }
}
