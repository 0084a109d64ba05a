/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): the headless fragment that asks the
 * system for permissions and reports whether all of them were granted.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {
    interface Callback {
        void onResult(boolean granted);
    }

    private final Map<Integer, Callback> pending = new HashMap<>();
    private int nextCode = 42;

    void ask(String[] permissions, Callback callback) {
        // Request codes count up from 42, so several asks can be pending at once;
        // RxPermissionsFragment asks with 42 every time.
        int code = nextCode++ & 0xffff;
        pending.put(code, callback);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Callback callback = pending.remove(requestCode);
        if (callback == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        callback.onResult(granted);
    }
}
