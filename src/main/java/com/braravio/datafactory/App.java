package com.braravio.datafactory;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import timber.log.Timber;

/**
 * The application. Code that has no context at hand reaches it through getInstance().
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // One tree per process: a second onCreate in the same process replaces it.
        Timber.uprootAll();
        Timber.plant(new Timber.DebugTree());
        Utils.init(this);
    }
}
