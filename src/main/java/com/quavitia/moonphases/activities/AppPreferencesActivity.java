/*
 * Settings screen backed by the shared preferences file named in Settings.PREFERENCES_NAME, which
 * listens for changes while the screen is in the foreground. A change to APP_THEME restarts the
 * app, and a change to ALLOW_PARALLACTIC_ROTATION redraws the main view through the MoonPhasesMain
 * singleton. onCreate also fills in the version, translator and store-link entries and shows an ad
 * banner.
 */
package com.quavitia.moonphases.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdSize;
import com.quavitia.moonphases.Ads;
import com.quavitia.moonphases.GATracker;
import com.quavitia.moonphases.MainApplication;
import com.quavitia.moonphases.MoonPhasesMain;
import com.quavitia.moonphases.PreferenceHelper;
import com.quavitia.moonphases.Prefs;
import com.quavitia.moonphases.Settings;

import simon.sander.moonphases.R;

/**
 * Activity that shows the options/settings list.
 */
public class AppPreferencesActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
  private final Handler mHandler = new Handler();
  CheckBoxPreference mAllowParallacticRotation;
  PreferenceManager prefMgr;
  /**
   * Once started, it reposts itself every 1000 ms on mHandler; onPause removes it from the queue.
   */
  private final Runnable mForceCheckBoxRunnable = new Runnable() {
    @Override
    public void run() {
      mHandler.postDelayed(this, 1000);
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A caller waiting on a result sees RESULT_CANCELED unless a different result is set later.
    setResult(Activity.RESULT_CANCELED);

    prefMgr = getPreferenceManager();

    // The file name and mode must be set before getSharedPreferences and
    // addPreferencesFromResource, or the screen would bind to the default preferences file.
    prefMgr.setSharedPreferencesName(Settings.PREFERENCES_NAME);
    prefMgr.setSharedPreferencesMode(MODE_PRIVATE);

    prefMgr.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    addPreferencesFromResource(R.xml.app_preferences);

    setContentView(R.layout.preferences_main);
    // Found by its key string, which must match the key declared in the app_preferences XML.
    mAllowParallacticRotation = (CheckBoxPreference) getPreferenceScreen().findPreference("ALLOW_PARALLACTIC_ROTATION");

    mForceCheckBoxRunnable.run();

    GATracker.screenView(this, GATracker.GA_SHOW_PREFERENCES_ACTIVITY);

    Prefs.addVersionInfo(this, getPreferenceScreen());

    Prefs.addTranslators(this, getPreferenceScreen());

    PreferenceHelper.setUrlOfRateOption(this, getPreferenceScreen());
    PreferenceHelper.setUrlOfBuyOption(this, getPreferenceScreen());

    Ads.showBanner(this, AdSize.FLUID);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Unregistering here, and registering again in onResume, stops callbacks while the screen is
    // hidden.
    prefMgr.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    mHandler.removeCallbacks(mForceCheckBoxRunnable);

  }

  @Override
  protected void onResume() {
    super.onResume();
    mForceCheckBoxRunnable.run();
    // onCreate uses a FLUID ad size, while every resume switches to LARGE_BANNER.
    Ads.showBanner(this, AdSize.LARGE_BANNER);

    prefMgr.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    if (key.equals("APP_THEME")) {
      MainApplication.restartApp(this);
    }

    if (key.equals("ALLOW_PARALLACTIC_ROTATION")) {
      // Refresh the main view
      MoonPhasesMain.getInstance().refresh();
    }
  }

}
