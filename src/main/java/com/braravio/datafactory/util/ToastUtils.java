package com.braravio.datafactory.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.braravio.datafactory.App;

/**
 * Short toasts, callable from any thread: off the main thread the toast is posted to it.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> showToast(message));
        }
    }

    public static void showToastRes(@StringRes int resId) {
        showToast(App.getInstance().getString(resId));
    }
}
