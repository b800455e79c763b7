/*
 * Reads and writes user settings in the context's default SharedPreferences. Each getter supplies
 * a fallback when its key is missing, and each setter writes through apply(), which updates the
 * in-memory values at once and saves to disk in the background. isAppFirstLaunch also writes as it
 * reads, so calling it changes what later calls return.
 */
package com.ralsato;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ralsato.util.LanguageUtil;

import java.util.Locale;

public class AppPreferencesManager {
    /**
     * All reads and writes go through this context's default preferences, so every instance built
     * on the same application shares the same settings.
     */
    private Context context;
    private final String UNITS_KEY = "app.units";
    private final String SHOW_MY_LOCATION_KEY = "app.show_my_location";
    private final String SHOW_SATELLITE_VIEW = "app.show.satellite_view";
    private final String PRIMARY_USER_KEY = "app.primary_user";
    private final String LOGIN_ERROR_KEY = "app.login_error";
    private static final String SELECTED_LANGUAGE = "selected_language";
    private static final String APP_FIRST_LAUNCH = "app_first_launch";
    private static final String SELECTED_DEVICE_TYPE_POSITION = "selected_device_type_position";

    public enum Units {
        metric, imperial
    }

    public AppPreferencesManager(Context context) {
        this.context = context;
    }

    /**
     * Falls back to metric when no units are stored; valueOf throws IllegalArgumentException if
     * the stored text is anything other than "metric" or "imperial".
     */
    public Units getUnits() {
        return Units.valueOf(PreferenceManager.getDefaultSharedPreferences(context).
                getString(UNITS_KEY, Units.metric.name()));
    }

    public void updateUnits(Units units) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().
                putString(UNITS_KEY, units.name()).apply();
    }

    /**
     * Checks any key by its raw name, whatever type of value it holds; the key constants are
     * private, so callers pass their own key strings.
     */
    public boolean isSet(String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
    }

    public void setToImperial() {
        updateUnits(Units.imperial);
    }

    public void setToMetric() {
        updateUnits(Units.metric);
    }

    /**
     * Ignores the stored settings, including the selected language, and returns the JVM's current
     * default locale.
     */
    public Locale getLocale() {
        return Locale.getDefault();
    }

    /**
     * Location display is on until it is explicitly turned off.
     */
    public boolean isShowMyLocationEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(SHOW_MY_LOCATION_KEY, true);
    }

    public void setShowMyLocationEnabled(boolean isEnabled) {
        PreferenceManager.getDefaultSharedPreferences(context).
                edit().
                putBoolean(SHOW_MY_LOCATION_KEY, isEnabled).
                apply();
    }

    /**
     * Satellite view is off until it is explicitly turned on.
     */
    public boolean isSatelliteEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(SHOW_SATELLITE_VIEW, false);
    }

    public void setSatelliteEnabled(boolean isEnabled) {
        PreferenceManager.getDefaultSharedPreferences(context).
                edit().
                putBoolean(SHOW_SATELLITE_VIEW, isEnabled).
                apply();
    }

    public String getSelectedLanguage() {
        String language = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SELECTED_LANGUAGE, "");
        // A missing key and a stored empty string are handled the same way, so saving "" brings
        // back LanguageUtil's default language code.
        if (TextUtils.isEmpty(language)) {
            language = LanguageUtil.getDefaultLanguageCode();
        }
        return language;
    }

    public void setSelectedLanguage(String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().
                putString(SELECTED_LANGUAGE, language).apply();
    }

    /**
     * Read-then-clear: the first call returns true and stores false, and every later call returns
     * false. Because it changes state, call it only at the point where the first launch is
     * handled.
     */
    public boolean isAppFirstLaunch() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isAppFirstLaunch = preferences.getBoolean(APP_FIRST_LAUNCH, true);
        preferences.edit().
                putBoolean(APP_FIRST_LAUNCH, false).apply();
        return isAppFirstLaunch;
    }

    public void setSelectedDeviceTypePosition(int position) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().
                putInt(SELECTED_DEVICE_TYPE_POSITION, position).apply();
    }

    public int getSelectedDeviceTypePosition() {
        // Position 0 is returned when no device type position has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(SELECTED_DEVICE_TYPE_POSITION, 0);
    }

    public boolean isPrimaryUser() {
        // Defaults to false when never set.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PRIMARY_USER_KEY, false);
    }

    public void setPrimaryUser(boolean isPrimaryUse) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PRIMARY_USER_KEY, isPrimaryUse).apply();
    }

    public boolean isLoginError() {
        // Defaults to false when never set.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(LOGIN_ERROR_KEY, false);
    }

    public void setLoginError(boolean loginError) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(LOGIN_ERROR_KEY, loginError).apply();
    }

    public boolean isTime24HoursFormat() {
        // Uses the literal key "time_format", unlike the other settings; missing means 24-hour
        // format (true).
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("time_format", true);
    }

    public void setTime24HoursFormat(boolean is24HoursTimeFormat) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("time_format", is24HoursTimeFormat).apply();
    }

}
