/*
 * Hosts the navigation graph in main_host_fragment and jumps to the destination id carried in the
 * intent, defaulting to the login screen. start() writes that id into the extra read by
 * handleIntent. onNewIntent repeats the jump when a new intent arrives. On creation the activity
 * also requests storage, audio, camera and audio-settings permissions and only logs the result.
 */
package com.braravio.datafactory.home.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.braravio.datafactory.R;
import com.braravio.datafactory.api.rx.RxSchedulers;
import com.braravio.datafactory.binding.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import timber.log.Timber;

public class MainNavigationActivity extends BaseActivity {

    private static final String NAV_RES_ID = "nav_res_id";

    public NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_main);
        // The controller must be found before handleIntent, which navigates with it.
        navController = Navigation.findNavController(this, R.id.main_host_fragment);
        handleIntent(getIntent());

        new RxPermissions(this).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.MODIFY_AUDIO_SETTINGS
        ).compose(RxSchedulers.applySchedulers())
                .doOnNext(granted -> Timber.d("权限申请结果 %s", granted))
                .subscribe();
    }

    private void handleIntent(Intent intent) {
        // An intent without the extra goes to login_fragment. SplashActivity passes either
        // guide_fragment or login_fragment.
        int nextNavId = intent.getIntExtra(NAV_RES_ID, R.id.login_fragment);
        // A zero or negative id skips navigation, so start(context, 0) opens the host without
        // leaving its start destination.
        if (nextNavId > 0) {
            navController.navigate(nextNavId);
        }
    }

    @SuppressLint("BinaryOperationInTimber")
    public static void start(Context context, int nextNavId) {
        Intent intent = new Intent(context, MainNavigationActivity.class);
        intent.putExtra(NAV_RES_ID, nextNavId);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }
}
