package com.braravio.datafactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.bean.LoginBean;
import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.data.db.TaskDatabase;
import com.braravio.datafactory.manager.DataManager;
import com.braravio.datafactory.network.base.BaseResponse;
import com.braravio.datafactory.server.DataServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMimeTypeMap;

/**
 * Shared by the tests: a fresh replacement server per test, the app pointed at it, Rx timers on a
 * test clock, the main looper idled on demand, activities started as Android would start them.
 */
public abstract class AppTestCase {

    protected final TestScheduler clock = new TestScheduler();
    protected DataServer server;

    @Before
    public void startServer() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        addDeviceMimeTypes();
        server = DataServer.start();
        NetworkManager.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        RxJavaPlugins.reset();
        server.stop();
        // The database belongs to this test's application.
        Field field = TaskDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        TaskDatabase db = (TaskDatabase) field.get(null);
        if (db != null) {
            db.close();
            field.set(null, null);
        }
        // FileProvider keeps its roots for the process; each test has new file dirs.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** A device's MIME table knows the files the app uploads; Robolectric's starts empty. */
    static void addDeviceMimeTypes() {
        ShadowMimeTypeMap mimeTypes = shadowOf(MimeTypeMap.getSingleton());
        mimeTypes.addExtensionMimeTypeMapping("wav", "audio/x-wav");
        mimeTypes.addExtensionMimeTypeMapping("jpg", "image/jpeg");
        mimeTypes.addExtensionMimeTypeMapping("png", "image/png");
        mimeTypes.addExtensionMimeTypeMapping("txt", "text/plain");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the Rx clock and runs what it posted to the main thread. */
    protected void advance(long millis) {
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        idle();
    }

    /** Idles the main looper until the condition holds (work on io threads may be under way). */
    protected static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected static Intent awaitStarted() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    protected static <T extends Activity> T startActivity(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        assertNotNull(activity);
        return activity;
    }

    /**
     * Signs a seeded user in through the app's own service, as the login screen does, and stores
     * the login and the user info.
     */
    protected UserInfoBean signIn(String phone) {
        ApiService api = NetworkManager.getInstance().createService(ApiService.class);
        assertEquals(0, api.sendSmsCode(phone, "86").blockingFirst().code);
        BaseResponse<LoginBean> login = api.loginByMobile(phone, server.lastSmsCode(phone)).blockingFirst();
        assertEquals(login.message, 0, login.code);
        DataManager.getInstance().setLoginInfo(login.data);
        UserInfoBean user = api.getUserInfo().blockingFirst().data;
        DataManager.getInstance().setUserInfo(user);
        return user;
    }
}
