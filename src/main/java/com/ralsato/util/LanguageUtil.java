/*
 * Lists the languages offered for each build flavour and checks codes against the set supported
 * across all flavours. getLanguages tests the FlavourUtil flags in a fixed order (coolpad, ukid,
 * tmobile or O2, then default), so the first true flag wins. With the current flags it returns en
 * and hy, and getDefaultLanguageCode returns hy.
 */
package com.ralsato.util;

import com.ralsato.model.AppLanguage;

import java.util.ArrayList;

public class LanguageUtil {
    /**
     * Holds every code any flavour list uses; the check is an exact, case-sensitive match, so 'EN'
     * or 'en-US' returns false.
     */
    private ArrayList<String> availableLanguages = new ArrayList<String>() {{
        add("en");
        add("es");
        add("fr");
        add("hy");
    }};

    public boolean isLanguageAvailable(String currentLanguage) {
        return availableLanguages.contains(currentLanguage);
    }

    public ArrayList<AppLanguage> getLanguages() {
        if (FlavourUtil.isCoolpad()) {
            return getCoolpadLanguages();
        } else if (FlavourUtil.isUkid()) {
            return getUkidLanguages();
        } else if (FlavourUtil.isTmobile() || FlavourUtil.isO2()) {
            return getFilipLanguages();
        } else {
            return getDefaultLanguages();
        }
    }

    private ArrayList<AppLanguage> getDefaultLanguages() {
        // Each call builds a new list, so callers can change the result without affecting later
        // calls.
        return new ArrayList<AppLanguage>() {{
            add(new AppLanguage("en", "English"));
            add(new AppLanguage("es", "Español"));
        }};
    }

    private ArrayList<AppLanguage> getCoolpadLanguages() {
        return new ArrayList<AppLanguage>() {{
            add(new AppLanguage("en", "English"));
            add(new AppLanguage("es", "Español"));
            add(new AppLanguage("fr", "Français"));
        }};
    }

    private ArrayList<AppLanguage> getUkidLanguages() {
        return new ArrayList<AppLanguage>() {{
            add(new AppLanguage("en", "English"));
            add(new AppLanguage("hy", "Հայերեն"));
        }};
    }

    /**
     * The tmobile and O2 flavours get the same three entries as the coolpad list.
     */
    private ArrayList<AppLanguage> getFilipLanguages() {
        return new ArrayList<AppLanguage>() {{
            add(new AppLanguage("en", "English"));
            add(new AppLanguage("es", "Español"));
            add(new AppLanguage("fr", "Français"));
        }};
    }

    public static String getDefaultLanguageCode() {
        if (FlavourUtil.isUkid()) {
            return "hy";
        }

        // Every flavour other than ukid defaults to English.
        return "en";
    }
}
