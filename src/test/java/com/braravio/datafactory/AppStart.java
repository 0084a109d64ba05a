package com.braravio.datafactory;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.home.ui.SplashActivity;
import com.braravio.datafactory.server.DataServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of the start command (README): starts the replacement server and the app's
 * launcher as Android would, lets each screen run and prints what it shows. Where a screen waits
 * for its user, the host does what a new user does: agrees, enters a phone number, types the code
 * the server printed, and signs in. Not a test: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static final String PHONE = System.getProperty("phone", "13800000003");

    @Test
    public void run() throws Exception {
        AppTestCase.addDeviceMimeTypes();
        DataServer server = DataServer.start();
        NetworkManager.setBaseUrl(server.baseUrl());
        System.out.println("Replacement server at " + server.baseUrl());

        // The user grants the permissions the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(screen);
        screen = next();                              // guide (first open) or login
        if (screen.findViewById(R.id.btn_login) == null) {
            // The guide: a tap goes on.
            click(((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.main_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment().getView());
            show(screen);
        }
        if (screen.findViewById(R.id.tv_ok) != null) {
            click(screen.findViewById(R.id.tv_ok));  // the privacy popup: agree
            show(screen);
        }
        ((EditText) screen.findViewById(R.id.edit_login_phone)).setText(PHONE);
        click(screen.findViewById(R.id.btn_get_code));
        runUntil(() -> server.lastSmsCode(PHONE) != null);
        ((EditText) screen.findViewById(R.id.edit_sms_code)).setText(server.lastSmsCode(PHONE));
        show(screen);
        click(screen.findViewById(R.id.btn_login));
        next();                                       // the main screen (or the profile of a new user)
        server.stop();
    }

    private static void click(View view) {
        view.performClick();
        runFor(300);
    }

    /** Runs the main looper and the clock for a while, as a device would. */
    private static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep();
        }
    }

    private static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for the activity the app starts next, starts it and prints it. */
    private static Activity next() {
        Intent[] intent = new Intent[1];
        runUntil(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (intent[0] == null) {
            throw new IllegalStateException("no next screen");
        }
        Activity activity = Robolectric.buildActivity(activityClass(intent[0]), intent[0]).setup().get();
        show(activity);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity activity) {
        runFor(1000);
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        System.out.println("=== " + activity.getClass().getSimpleName() + text);
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            text.append("\n  [").append(edit.getText().length() > 0 ? edit.getText() : edit.getHint()).append(']');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
