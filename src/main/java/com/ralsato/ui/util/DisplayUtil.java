/*
 * Converts dp to pixels by the screen's density, rounded; 10 dp at density 1.5 gives 15.
 */
package com.ralsato.ui.util;

import android.content.Context;

public class DisplayUtil {

    public static int dpToPixels(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
