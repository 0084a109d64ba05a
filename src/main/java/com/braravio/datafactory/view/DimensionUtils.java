/*
 * Converts dp and sp sizes to pixels from the system display metrics, rounding the scaled result
 * to the nearest whole pixel.
 */
package com.braravio.datafactory.view;

import android.content.res.Resources;

public final class DimensionUtils {
    /**
     * dp转px
     */
    public static final int dpToPx(int dpValue) {
        Resources system = Resources.getSystem();
        // Adding 0.5 before the int cast rounds positive results: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dpValue * system.getDisplayMetrics().density + 0.5f);
    }

    /**
     * sp转px
     */
    public static final int spToPx(int spValue) {
        Resources system = Resources.getSystem();
        return (int) (spValue * system.getDisplayMetrics().scaledDensity + 0.5f);
    }
}
