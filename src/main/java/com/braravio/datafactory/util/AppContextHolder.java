/*
 * Hands out the application instance as a Context for code that has none.
 */
package com.braravio.datafactory.util;

import android.content.Context;

import com.braravio.datafactory.App;

public class AppContextHolder {

    public static Context getAppContext() {
        return App.getInstance();
    }
}
