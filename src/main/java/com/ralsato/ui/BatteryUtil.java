package com.ralsato.ui;

import android.graphics.Color;

/**
 * Battery indicator: a bar glyph as high as the level (0-100) and a colour, red at 20% and below,
 * orange up to 50%, green above.
 */
public class BatteryUtil {

    private static final String BARS = "\u2581\u2582\u2583\u2584\u2585\u2586\u2587\u2588";

    public static String getBatterySymbol(int level) {
        int index = Math.max(0, Math.min(BARS.length() - 1, level * BARS.length() / 101));
        return BARS.substring(index, index + 1);
    }

    public static int getBatteryColor(int level) {
        return level <= 20 ? Color.RED : level <= 50 ? Color.rgb(255, 152, 0) : Color.rgb(76, 175, 80);
    }
}
