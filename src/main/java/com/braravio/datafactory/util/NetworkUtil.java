/*
 * Tells whether the device has a connected active network; isConnected gives the same answer.
 */
package com.braravio.datafactory.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.braravio.datafactory.App;

public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager =
                (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }
}
