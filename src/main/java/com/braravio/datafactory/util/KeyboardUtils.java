/*
 * A helper for an activity's touch dispatch, given the event and the view that holds focus.
 */
package com.braravio.datafactory.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * A touch that starts outside the focused text field hides the keyboard.
     */
    public static void hideKeyboardOnTouchOutside(MotionEvent event, View focused, Activity activity) {
        // Only the first touch of a gesture counts, and only when a text field holds focus.
        if (event.getAction() != MotionEvent.ACTION_DOWN || !(focused instanceof EditText)) {
            return;
        }
        Rect bounds = new Rect();
        focused.getGlobalVisibleRect(bounds);
        // The raw touch position, truncated to pixels, is tested against the field's visible
        // bounds.
        if (!bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        }
    }
}
