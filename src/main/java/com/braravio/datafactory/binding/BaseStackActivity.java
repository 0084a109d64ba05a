/*
 * Base activity that keeps every live instance in one static list and gives each a white status
 * bar with dark icons. clearActivityAndToLogin finishes every tracked activity and then starts
 * MainNavigationActivity in a new task from the application context. setTitleBarColor lets a
 * subclass switch to a colored status bar with light icons.
 */
package com.braravio.datafactory.binding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.braravio.datafactory.App;
import com.braravio.datafactory.home.ui.MainNavigationActivity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BaseStackActivity extends AppCompatActivity {

    /**
     * Static list shared by all instances. Every BaseStackActivity is added in onCreate and removed in
     * finish, or in onDestroy when it is destroyed without finish (a configuration change).
     */
    private static List<AppCompatActivity> mActivityList = new ArrayList<>();

    /**
     * 退出全部activity并且跳转登录页
     */
    public static void clearActivityAndToLogin() {
        Timber.e("关闭所有Activity，并启动登录界面");
        // Iterates over a copy because each finish() removes that activity from mActivityList,
        // which would otherwise throw ConcurrentModificationException during the loop.
        List<AppCompatActivity> list = new ArrayList<>(mActivityList);
        for (AppCompatActivity appCompatActivity : list) {
            Timber.e("关闭" + appCompatActivity.getLocalClassName());
            appCompatActivity.finish();
        }

        Intent intent = new Intent();
        intent.setClass(App.getInstance(), MainNavigationActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("加入activity" + getLocalClassName());
        mActivityList.add(this);

        //设置状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Overwritten by the white color on the next line, so the status bar ends up white.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        //  设置状态栏颜色
        getWindow().setStatusBarColor(Color.WHITE);
        // 状态栏使用浅色模式（深色图标）
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    }

    /**
     * Expects a color resource id, not a color value. Setting visibility to 0 clears the
     * light-status-bar flag, so the icons turn light.
     */
    protected void setTitleBarColor(int color) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setStatusBarColor(getResources().getColor(color, null));
        getWindow().getDecorView().setSystemUiVisibility(0);
    }

    @Override
    public void finish() {
        super.finish();
        // Returns false when this activity was already removed, which is only logged.
        boolean remove = mActivityList.remove(this);
        Timber.d("删除activity" + getLocalClassName() + "  " + remove);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing an activity that finish() already removed does nothing, so running both paths
        // does no harm.
        mActivityList.remove(this);
    }
}
