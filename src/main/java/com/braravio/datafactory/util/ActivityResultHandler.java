package com.braravio.datafactory.util;

import android.content.Intent;

/**
 * Receives the activity results a screen forwards to it.
 */
public interface ActivityResultHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
