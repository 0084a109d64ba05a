/*
 * Stand-in for RxImagePicker (com.qingmei2.rximagepicker): the headless fragment that starts the
 * camera or gallery and hands back the activity result.
 */
package com.qingmei2.rximagepicker.core;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class RxImagePickerFragment extends Fragment {
    interface Callback {
        void onResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> pending = new HashMap<>();
    private int nextCode = 100;

    void start(Intent intent, Callback callback) {
        int code = nextCode++ & 0xffff;
        pending.put(code, callback);
        startActivityForResult(intent, code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Callback callback = pending.remove(requestCode);
        if (callback != null) {
            callback.onResult(resultCode, data);
        }
    }
}
