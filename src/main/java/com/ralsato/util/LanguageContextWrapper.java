/*
 * Builds a context whose resources resolve in a chosen language: wrap copies the current
 * configuration, sets the locale on the copy and wraps a context created from it.
 */
package com.ralsato.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * A context whose resources use the given language code (e.g. "en").
 */
public class LanguageContextWrapper extends ContextWrapper {

    public LanguageContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language) {
        // Copying first keeps the other settings and leaves the given context's own configuration
        // untouched.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return new LanguageContextWrapper(context.createConfigurationContext(configuration));
    }
}
