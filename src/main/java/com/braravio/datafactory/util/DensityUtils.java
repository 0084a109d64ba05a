/*
 * Converts dp to whole pixels with rounding: 10 dp at density 2.75 gives 28.
 */
package com.braravio.datafactory.util;

import com.braravio.datafactory.App;

public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * App.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }
}
