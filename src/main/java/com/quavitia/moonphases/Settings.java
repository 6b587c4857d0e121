package com.quavitia.moonphases;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings, read from the file that AppPreferencesActivity writes.
 */
public class Settings {
    public static final String PREFERENCES_NAME = "MOON_PHASES_SETTINGS";
    private final SharedPreferences mPrefs;

    private Settings(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    public static Settings getInstance(Context context) {
        return getInstance(context, null);
    }

    /**
     * @param prefs the preferences to read, or null for the app's settings file
     */
    public static Settings getInstance(Context context, SharedPreferences prefs) {
        if (prefs == null)
            prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return new Settings(prefs);
    }

    public boolean getAllowParallacticRotaton() {
        return mPrefs.getBoolean("ALLOW_PARALLACTIC_ROTATION", false);
    }

    public boolean getShowMonthViewPlantIcon() {
        return mPrefs.getBoolean("SHOW_MONTH_VIEW_PLANT_ICON", true);
    }

    /**
     * One of the themeNames: "Default", "Oasis" or "Sunset".
     */
    public String getAppTheme() {
        return mPrefs.getString("APP_THEME", "Default");
    }

    public boolean getAllowNotificationMessages() {
        return mPrefs.getBoolean("ALLOW_NOTIFICATION_MESSAGES", true);
    }
}
