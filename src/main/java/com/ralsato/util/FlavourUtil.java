/*
 * Answers which build flavour is active with fixed values: isUkid returns true and every other
 * check returns false, so LanguageUtil takes its ukid branches.
 */
package com.ralsato.util;

public class FlavourUtil {
    private static final String BUILD_TYPE_COOLPAD = "coolpad";
    private static final String BUILD_TYPE_UKID = "ukid";
    private static final String BUILD_TYPE_THEORA = "theoralink";
    private static final String BUILD_TYPE_TIMEX = "timex";
    private static final String BUILD_TYPE_TMOBILE = "tmobile";
    private static final String BUILD_TYPE_O_2 = "o2";

    public static boolean isTmobile() {
        return false;
    }

    public static boolean isO2() {
        return false;
    }

    public static boolean isCoolpad() {
        return false;
    }

    public static boolean isUkid() {
        // LanguageUtil tests isCoolpad before this method, so making both return true would select
        // the coolpad languages.
        return true;
    }

    public static boolean isTheora() {
        return false;
    }

    public static boolean isTimex() {
        return false;
    }
}
