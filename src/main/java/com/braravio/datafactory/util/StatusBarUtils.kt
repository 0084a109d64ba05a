/*
 * Sets an activity's status bar colour and icon shade; applyStatusBar passes straight through to
 * setStatusBar.
 */
package com.braravio.datafactory.util

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Status bar colour, with dark icons on light colours.
 */
object StatusBarUtils {

    @JvmStatic
    fun setStatusBar(activity: Activity, @ColorRes color: Int, darkFont: Boolean) {
        val window = activity.window
        // statusBarColor only takes effect with this flag set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(activity, color)
        // Replaces all system UI flags, so any flags set earlier are cleared; the light status bar
        // flag asks for dark icons.
        window.decorView.systemUiVisibility = if (darkFont) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
    }

    @JvmStatic
    fun applyStatusBar(activity: Activity, @ColorRes color: Int, isBlackFont: Boolean) {
        setStatusBar(activity, color, isBlackFont)
    }
}
