/*
 * Shared helpers for the team tests, built on AppTestCase's sign-in, start and wait helpers. Each
 * action runs and then idles, so posted work finishes before the test checks anything. api builds
 * a service from the NetworkManager singleton, so it follows whatever base URL was set last.
 */
package com.braravio.datafactory.team;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravio.datafactory.AppTestCase;
import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.api.NetworkManager;

/**
 * Taps and typing for the team screens' tests.
 */
abstract class TeamTestCase extends AppTestCase {

    static ApiService api() {
        return NetworkManager.getInstance().createService(ApiService.class);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Clicks the view under root that shows text (a popup's button). */
    static boolean clickText(View root, String text) {
        // Searches depth first and clicks only the first TextView whose text equals text exactly;
        // false means no such view was found, which callers assert against.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            idle();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A finger put down on the middle of child, moved by dx and lifted, sent through parent. */
    static void drag(ViewGroup parent, View child, float dx) {
        // The touch starts at the child's centre, in the parent's coordinates.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four move events split dx evenly, so dx -400 moves through -100, -200, -300 and -400, 10
        // ms apart, and the up comes 50 ms after the down at the final point; a dx of 0 makes a
        // tap.
        for (int i = 1; i <= 4; i++) {
            parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
        }
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle();
    }
}
