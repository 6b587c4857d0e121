/*
 * Robolectric tests of the settings screen and its effects. A stored theme must colour
 * MainActivity. Changing the theme must start a restart intent, and running that intent must
 * schedule six jobs. Parallactic rotation must change the moon image. The version, translators and
 * store rows must depend on whether a store app is installed. A change to the tracking preference
 * must still take effect after a garbage collection.
 */
package com.quavitia.moonphases.activities;

import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.TypedValue;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.ref.WeakReference;

import simon.sander.moonphases.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesActivityTest {

    private static SharedPreferences prefs() {
        // The same file name as Settings.PREFERENCES_NAME; mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MOON_PHASES_SETTINGS", 0);
    }

    private static AppPreferencesActivity settings() {
        return Robolectric.buildActivity(AppPreferencesActivity.class).setup().get();
    }

    private static int primaryColor(MainActivity a) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, data holds the colour value itself rather than a resource id.
        a.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void themeIsAppliedAtStartAndAChangeRestartsTheAppWhichUpdatesTheWidgets() {
        // A first start with nothing stored must not start any activity.
        assertNull(shadowOf(settings()).getNextStartedActivity()); // first opening, nothing stored
        // commit() writes synchronously, so the activity opened next reads "Oasis".
        prefs().edit().putString("APP_THEME", "Oasis").commit();
        MainActivity main = MainActivityTest.open("2025-01-13");
        assertEquals(main.getColor(R.color.primary_oasis), primaryColor(main));

        AppPreferencesActivity settings = settings();
        ((ListPreference) settings.getPreferenceScreen().findPreference("APP_THEME")).setValue("Sunset");
        // Changing the theme must make the settings screen start an intent carrying APP_RESTART.
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertTrue(restart.hasExtra(MainActivity.APP_RESTART));

        JobScheduler jobs = main.getSystemService(JobScheduler.class);
        // Job 5100 is not pending before the restart.
        assertNull(jobs.getPendingJob(5100));
        MainActivity restarted = MainActivityTest.start(restart);
        assertEquals(main.getColor(R.color.primary_sunset), primaryColor(restarted));
        // The restart must leave six jobs pending, with ids 5100 to 5105.
        for (int job = 5100; job <= 5105; job++)
            assertNotNull(jobs.getPendingJob(job));
    }

    @Test
    public void parallacticRotationTurnsTheMoonImage() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("moon://open?date=2025-01-13"))).setup();
        ImageView moon = main.get().findViewById(R.id.moonPhaseIv);
        // A bitmap rotated by an angle that is not a multiple of 180 degrees has a different
        // width, so the width shows whether a turn was applied.
        int upright = ((BitmapDrawable) moon.getDrawable()).getBitmap().getWidth();
        // Pausing and then resuming makes MainActivity pick up the new setting when it resumes.
        main.pause();
        ((CheckBoxPreference) settings().getPreferenceScreen().findPreference("ALLOW_PARALLACTIC_ROTATION")).setChecked(true);
        main.resume();
        assertNotEquals(upright, ((BitmapDrawable) moon.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void versionTranslatorsAndStoreLinks() {
        PreferenceScreen screen = settings().getPreferenceScreen();
        assertEquals("2.6.9 (76)", screen.findPreference("VERSION").getSummary());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.preferences_translators),
                screen.findPreference("TRANSLATORS").getSummary());
        // With no store app installed, RATE carries no intent and BUY_THIS_APP is still listed.
        assertNull(screen.findPreference("RATE").getIntent());
        assertNotNull(screen.findPreference("BUY_THIS_APP"));

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Installing the package com.android.vending makes the store count as present for the
        // screen built next.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        screen = settings().getPreferenceScreen();
        // The same link as Market's default branch for this package.
        assertEquals("market://details?id=simon.sander.moonphases", screen.findPreference("RATE").getIntent().getDataString());
        assertNull(screen.findPreference("BUY_THIS_APP"));
    }

    @Test
    public void trackingOptOutIsAppliedAfterAGarbageCollection() {
        // Loops until the weak reference is cleared, so at least one collection has run.
        // SharedPreferences holds change listeners only weakly, so this checks that the opt-out
        // listener is still reachable.
        WeakReference<Object> probe = new WeakReference<>(new Object());
        while (probe.get() != null)
            System.gc();
        // Clears old logs so only lines from this change are counted.
        ShadowLog.clear();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("GA_TRACKING_PREF_KEY", true).commit();
        // Passes only if a FirebaseAnalytics log line reads exactly "collection enabled false".
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.equals("collection enabled false")));
    }
}
