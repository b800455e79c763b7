/*
 * Converts dp to pixels by multiplying by the display density and adding 0.5 before truncating;
 * for example, 3 dp at density 1.5 gives 5 pixels.
 */
package com.ralsato.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static int convertDpToPixel(int dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) ((float) dp * metrics.density + 0.5f);
    }
}
