/*
 * Fills in the summaries of the VERSION and TRANSLATORS rows on a preference screen. Each row is
 * found by its key, and the step is skipped when the screen has no such row.
 */
package com.quavitia.moonphases;

import android.app.Activity;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import simon.sander.moonphases.BuildConfig;
import simon.sander.moonphases.R;

public class Prefs {

    public static void addVersionInfo(Activity activity, PreferenceScreen screen) {
        Preference version = screen.findPreference("VERSION");
        if (version != null)
            version.setSummary(BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")");
    }

    public static void addTranslators(Activity activity, PreferenceScreen screen) {
        Preference translators = screen.findPreference("TRANSLATORS");
        if (translators != null)
            translators.setSummary(activity.getString(R.string.preferences_translators));
    }
}
