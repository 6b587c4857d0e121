/*
 * Wraps Firebase Analytics in static helpers that log events and screen views and honour a user
 * opt-out preference. initializeGa must run first, because event, screenView and the listener all
 * use the static instance it stores. The opt-out listener watches the default shared preferences
 * and turns collection off when the tracking key is set to true.
 */
package com.quavitia.moonphases;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quavitia.common.Ln;

public class GATracker {
    /**
     * Preference key whose boolean value true means the user opted out of tracking.
     */
    private static final String GA_TRACKING_PREF_KEY = "GA_TRACKING_PREF_KEY";
    private static final String LOG_TAG = "GATracker";
    public static final String GA_SHOW_MAIN = "/showMain";
    public static final String GA_SHOW_MONTH_VIEW = "/showMonthView";
    public static final String GA_SHOW_DAY_VIEW = "/showDayView";
    public static final String GA_SHOW_GARDENING_TIP = "/showGardeningTip";
    public static final String GA_SHOW_HELP_DIALOG = "/showHelpDialog";
    public static final String GA_SHOW_EXPOSURE_CALC_DIALOG = "/showExposureCalcDialog";
    public static final String GA_SHOW_GOTO_DATE_DIALOG = "/showGotoDateDialog";
    public static final String GA_SHOW_RATE_DIALOG = "/showRateDialog";
    public static final String GA_SHOW_ZODIAC_DESCRIPTION = "/showZodiacDescription";
    public static final String GA_SHOW_PREFERENCES_ACTIVITY = "/showPreferencesActivity";
    public static final String GA_GOTO_NEXT_WEEK = "/gotoNextWeek";
    public static final String GA_GOTO_NEXT_DAY = "/gotoNextDay";
    public static final String GA_GOTO_PREVIOUS_WEEK = "/gotoPreviousWeek";
    public static final String GA_GOTO_PREVIOUS_DAY = "/gotoPreviousDay";
    public static final String GA_GOTO_NEXT_FULL_MOON = "/gotoNextFullMoon";
    public static final String GA_GOTO_NEXT_NEW_MOON = "/gotoNextNewMoon";

    private static FirebaseAnalytics mFirebaseAnalytics;
    // Preferences hold their listeners weakly, so this keeps the opt-out listener alive.
    private static SharedPreferences.OnSharedPreferenceChangeListener mOptOutListener;

    public static void event(String event, String category, String action) {
        // Category and action travel as the event_category and event_action parameters of one
        // logged event, which is named by the event argument.
        Bundle params = new Bundle();
        params.putString("event_category", category);
        params.putString("event_action", action);
        GATracker.mFirebaseAnalytics.logEvent(event, params);
    }

    /**
     * Returns null until initializeGa has run.
     */
    public static FirebaseAnalytics getGaInstance() {
        return mFirebaseAnalytics;
    }

    /**
     * Every call registers another listener, and only the latest one is kept alive.
     */
    public static void initializeGa(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        PreferenceManager.getDefaultSharedPreferences(context)
                .registerOnSharedPreferenceChangeListener(mOptOutListener =
                        new SharedPreferences.OnSharedPreferenceChangeListener() {
                            @Override
                            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                                // Other preference changes are ignored, and a missing value reads
                                // as false, which enables collection.
                                if (GATracker.GA_TRACKING_PREF_KEY.equals(key)) {
                                    boolean optOut = sharedPreferences.getBoolean(key, false);
                                    Ln.i(GATracker.getLogTag(), "GA tracking optOut: " +
                                            (optOut ? "true" : "false"));
                                    GATracker.getFirebaseAnalytics().setAnalyticsCollectionEnabled(!optOut);
                                }
                            }
                        });
    }

    private static FirebaseAnalytics getFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    private static String getLogTag() {
        return LOG_TAG;
    }

    public static void screenView(Activity activity, String viewName) {
        // A null class override lets Firebase record the activity's own class name alongside
        // viewName.
        GATracker.mFirebaseAnalytics.setCurrentScreen(activity, viewName, null);
    }
}
