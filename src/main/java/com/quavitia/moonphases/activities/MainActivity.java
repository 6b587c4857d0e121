package com.quavitia.moonphases.activities;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdSize;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quavitia.common.SimpleGestureFilter;
import com.quavitia.dialogs.SimpleFragmentDialog;
import com.quavitia.moonphases.Ads;
import com.quavitia.moonphases.GATracker;
import com.quavitia.moonphases.MainApplication;
import com.quavitia.moonphases.Market;
import com.quavitia.moonphases.MoonPhasesMain;
import com.quavitia.moonphases.Settings;
import com.quavitia.moonphases.TextFormatter;
import com.quavitia.moonphases.core.MoonPhasesBase;
import com.quavitia.moonphases.widgets.WidgetProviderHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import simon.sander.moonphases.BuildConfig;
import simon.sander.moonphases.R;

/**
 * Acts as its own gesture listener: mSwipeDetector calls back onSwipe and onDoubleTap, which
 * change the day and redraw.
 */
public class MainActivity extends AppCompatActivity implements SimpleGestureFilter.SimpleGestureListener {
    /**
     * Passed as the third argument of the SimpleGestureFilter built in initialisePaging.
     */
    private static final int LEFT_OFFSET = 10;
    /**
     * These three action strings are both set on the shortcut intents in initAppShortcuts and
     * matched in processAppShortCuts, so one value drives both ends.
     */
    private static final String ACTION_NEXT_FULL = "com.quavitia.monphases.NEXT_FULL";
    private static final String ACTION_NEXT_NEW = "com.quavitia.monphases.NEXT_NEW";
    private static final String ACTION_TODAY = "com.quavitia.monphases.TODAY";
    /**
     * Intent extra key; only its presence is checked in checkIfRestarted, and its value is never
     * read.
     */
    public static final String APP_RESTART = "APP_RESTART";
    /**
     * Assigned in onCreate just before initializeApp; refresh returns early while it is still
     * null.
     */
    private MoonPhasesMain mpm;
    private ActionBar mActionBar;

    /**
     * Filled from Ads.getDrawerItems; DrawerItemClickListener acts on list position, so the item
     * order must match its switch cases 0 to 7.
     */
    ArrayList<DrawerAdapterItem> mDrawerItems;
    DrawerLayout mDrawerLayout;
    ListView mDrawerList;
    ActionBarDrawerToggle mDrawerToggle;
    MainViewFragment mMoonFrag;
    MonthViewFragment mMontFrag;
    /**
     * Chooses which fragment initializeFragments shows on every full refresh; false at start, so
     * the day view comes first.
     */
    boolean mIsMonthView = false;

    // fields displayed on main screen
    TextView ageTv, daysToNextFullMoonTv, daysToNextNewMoonTv, zodiacTv, plantTv;
    /**
     * These views are found by the init methods in initializeApp, and the refresh methods use them
     * without null checks, so the init methods must run first.
     */
    TextView moonRiseTv, moonSetTv, moonPhaseTv, currentDateTv, illuminatedFractionTv;
    ImageView nextFullMoonIv, nextNewMoonIv;
    LinearLayout dateAgeLl;

    /**
     * Fed touch events either by the drawer layout's touch listener or by onTouchEvent, depending
     * on whether the layout has a drawer.
     */
    protected SimpleGestureFilter mSwipeDetector;
    Settings mSettings;

    /**
     * Check if activity is launched form appwidget and update phase infomation accordingly
     */
    private void checkIfLunchedFromWidget() {
        Intent intent = this.getIntent();
        // The day is always reset to today first, so a widget launch never keeps a previously
        // browsed date. FULL_MOON jumps to the next full moon and NEW_MOON to the next new moon;
        // any other value stays on today.
        mpm.today(); // initialize MoonPhaseMain to today
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey(WidgetProviderHelper.WIDGET_PARAMETER)) {
                    int phase = extras.getInt(WidgetProviderHelper.WIDGET_PARAMETER);
                    // go to next full or new moon if requested
                    if (phase == MoonPhasesBase.FULL_MOON) {
                        mpm.goToNextFullMoon();
                    } else if (phase == MoonPhasesBase.NEW_MOON) {
                        mpm.goToNextNewMoon();
                    }
                }
            }
        }
    }

    /**
     * Checks if this activity was started after app restart to update all widgets.
     */
    private void checkIfRestarted() {
        // Runs once per onCreate; any value under the key, even false, triggers the widget update.
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey(APP_RESTART)) {
                    WidgetProviderHelper.updateAllWidgets(this);
                }
            }
        }
    }

    /**
     * Returns Google Ad Unit Id
     *
     * @return string representation of unit id
     */
    private String getAdUnitId() {
        // Every dialog opened from this activity passes this id to setAdUnitId.
        return getString(R.string.admob_banner);
    }

    /**
     * Goes to date from url that started this activity
     */
    private void gotoDateFromIntent() {
        Intent intent = this.getIntent();

        // The referrer is only logged when it names an Android app; other referrers and a missing
        // extra are ignored.
        String referrer = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME);
        if (referrer != null && referrer.startsWith("android-app://")) {
            GATracker.event(referrer, "AppReferrer", "click");
        }

        try {
            Uri intentUri = intent.getData();
            if (intentUri != null) {
                String intentData = intent.getData().toString();
                if (intentData.startsWith("moon://")) {
                    intentData = intent.getData().getQueryParameter("date");
                    if (intentData != null) {
                        // The date parameter is read as year-month-day with digits, for example a
                        // four-digit year, then two-digit month and day, separated by hyphens.
                        Date date = parseDate(intentData, "yyyy-MM-dd");
                        mpm.setDay(date);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception here, including a date that cannot be parsed, leaves the day as it
            // was; the exception message is logged to Firebase as the event name.
            e.printStackTrace(); // fail silently...
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            mFirebaseAnalytics.logEvent(Objects.requireNonNull(e.getMessage()), Bundle.EMPTY);
        }
    }

    /**
     * Initializes this activity
     */
    private void initializeApp() {
        // Order matters: the drawer and paging steps create the swipe detector and fragments, the
        // init steps bind the views, and only then do the intent handlers set the day. Nothing is
        // drawn here; the first refresh comes from onResume.
        initializeDrawer();
        initialisePaging();
        initializeZodiacPlantButtons();
        initNextFullNextNew();
        initDateAgeZodiacPlant();
        initRiseSetIllum();
        initAppShortcuts();
        checkIfLunchedFromWidget();
        checkIfRestarted();
        gotoDateFromIntent();
        GATracker.screenView(this, GATracker.GA_SHOW_MAIN);
    }

    /**
     * Call this method to refresh/ initially show nav drawer and set up all actions in nav drawer.
     */
    private void initializeDrawer() {
        // Some layouts may have no drawer_layout; then the toggle is not built and onTouchEvent
        // feeds the swipe detector instead.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (mDrawerLayout != null) {
            // Returning false lets the drawer layout still handle the touch after the swipe
            // detector has seen it.
            mDrawerLayout.setOnTouchListener((v, event) -> {
                if (mSwipeDetector != null) {
                    mSwipeDetector.onTouchEvent(event);
                }
                return false;
            });

            // On each settle the options menu is rebuilt and the toggle icon is redrawn to match
            // the drawer state.
            mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

                // called when a drawer has settled in a completely closed state
                @Override
                public void onDrawerClosed(View view) {
                    super.onDrawerClosed(view);
                    invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
                    syncState();
                }

                // called when a drawer has settled in a completely open state
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
                    syncState();
                }
            };

            // set drawer listener
            mDrawerLayout.addDrawerListener(mDrawerToggle);

            // enable ActionBar app icon to behave as action to toggle nav drawer
            if (mActionBar != null) {
                mActionBar.setTitle(getTitle());
                mActionBar.setDisplayHomeAsUpEnabled(true);
                mActionBar.setDisplayShowTitleEnabled(true);
                mActionBar.setHomeButtonEnabled(true);
                mActionBar.setDisplayUseLogoEnabled(false);
            }

            mDrawerToggle.syncState();
        }

        // Unlike the drawer layout, the list is not null-checked, so every layout must contain
        // nav_drawer.
        mDrawerList = findViewById(R.id.nav_drawer);
        mDrawerItems = Ads.getDrawerItems(this);

        DrawerAdapter drawerAdapter = new DrawerAdapter(this, mDrawerItems);
        mDrawerList.setAdapter(drawerAdapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
    }

    /**
     * Sets right fragment
     *
     * @param monthView - true if month view fragment, false if day
     */
    private void initializeFragments(boolean monthView) {
        // Both fragments are created once in initialisePaging and swapped into the same container.
        // Each is refreshed before the commit; the month view is given the selected day's
        // Calendar.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (monthView) {
            GATracker.screenView(this, GATracker.GA_SHOW_MONTH_VIEW);
            ft.replace(R.id.fragmentContainer, mMontFrag, "MontFrag");
            mMontFrag.refresh(mpm.getCal());
        } else {
            GATracker.screenView(this, GATracker.GA_SHOW_DAY_VIEW);
            ft.replace(R.id.fragmentContainer, mMoonFrag, "MoonFrag");
            mMoonFrag.refresh();
        }
        // Commits at once and tolerates a saved instance state, since refresh can run from
        // callbacks such as a date picker or a toast-producing swipe.
        ft.commitNowAllowingStateLoss();
    }

    /**
     * onClick handlers for Zodiac and Plant of the day
     */
    private void initializeZodiacPlantButtons() {
        // Both dialogs read the current day from mpm when tapped, so they always describe the day
        // being shown.
        zodiacTv = (TextView) findViewById(R.id.zodiac);
        zodiacTv.setOnClickListener(v -> showZodiacDialog());

        plantTv = (TextView) findViewById(R.id.plant);
        plantTv.setOnClickListener(v -> showPlantDialog());
    }

    /**
     * Sets up paging
     */
    private void initialisePaging() {

        mSwipeDetector = new SimpleGestureFilter(this, this, LEFT_OFFSET);

        FragmentManager fManager = getSupportFragmentManager();
        FragmentFactory fFactory = fManager.getFragmentFactory();
        // Instantiating through the FragmentFactory gives one reusable instance of each view for
        // this activity, so switching views does not recreate them.
        mMoonFrag = (MainViewFragment) fFactory.instantiate(getClassLoader(), MainViewFragment.class.getName());
        mMontFrag = (MonthViewFragment) fFactory.instantiate(getClassLoader(), MonthViewFragment.class.getName());
    }

    /**
     * Parses string date into Date object
     *
     * @param datetime - string that represents date
     * @param format   - date format
     * @return Date object
     * @throws ParseException -
     */
    public static Date parseDate(String datetime, String format) throws ParseException {
        // A new SimpleDateFormat is built per call because instances are not thread-safe.
        // Locale.US keeps parsing independent of the device locale. Parsing is lenient by default,
        // so a month of 13 rolls into the next year rather than failing.
        SimpleDateFormat date_format = new SimpleDateFormat(format, Locale.US);
        return date_format.parse(datetime);
    }

    /**
     * Initializes shortcuts for this app
     */
    @TargetApi(25)
    private void initAppShortcuts() {
        ShortcutManager shortcutManager = null;

        // Shortcuts need API 25; on older devices the method returns before building any.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutManager = getSystemService(ShortcutManager.class);
        } else {
            return;
        }

        // Each shortcut's id is its localized label, and its intent starts this activity with one
        // of the ACTION constants and an empty URI.
        ShortcutInfo full_shortcut = new ShortcutInfo.Builder(this, getString(R.string.menu_next_full))
                .setShortLabel(getString(R.string.menu_next_full))
                .setLongLabel(getString(R.string.menu_next_full))
                .setIcon(Icon.createWithResource(this, R.mipmap.ic_shortcut_next_full))
                .setIntent(new Intent(ACTION_NEXT_FULL, Uri.EMPTY, this, MainActivity.class))
                .build();
        ShortcutInfo new_shortcut = new ShortcutInfo.Builder(this, getString(R.string.menu_next_new))
                .setShortLabel(getString(R.string.menu_next_new))
                .setLongLabel(getString(R.string.menu_next_new))
                .setIcon(Icon.createWithResource(this, R.mipmap.ic_shortcut_next_new))
                .setIntent(new Intent(ACTION_NEXT_NEW, Uri.EMPTY, this, MainActivity.class))
                .build();
        ShortcutInfo today_shortcut = new ShortcutInfo.Builder(this, getString(R.string.today))
                .setShortLabel(getString(R.string.today))
                .setLongLabel(getString(R.string.today))
                .setIcon(Icon.createWithResource(this, R.mipmap.ic_shortcut_today))
                .setIntent(new Intent(ACTION_TODAY, Uri.EMPTY, this, MainActivity.class))
                .build();
        if (shortcutManager != null) {
            // setDynamicShortcuts replaces the whole dynamic set, so calling this on every
            // onCreate does not add duplicates; they are listed as today, next full, next new.
            shortcutManager.setDynamicShortcuts(Arrays.asList(today_shortcut, full_shortcut, new_shortcut));
        }
    }

    /**
     * Process app shortcuts
     */
    private void processAppShortCuts() {
        // Called from onResume after the first refresh; each branch moves the day and refreshes
        // again, and any other action leaves the day alone.
        if (ACTION_NEXT_FULL.equals(getIntent().getAction())) {
            showNextFullMoon();
        } else if (ACTION_NEXT_NEW.equals(getIntent().getAction())) {
            showNextNewMoon();
        } else if (ACTION_TODAY.equals(getIntent().getAction())) {
            gotoTodayNoAd();
        }
        // Handled once: resuming later, e.g. back from the settings, keeps the day shown.
        getIntent().setAction(null);
    }

    /**
     * doRefresh information on main screen
     */
    private void refresh(boolean refreshAll) {
        // With refreshAll false only the header views are rewritten and the visible fragment is
        // left as it is.
        if (mpm == null) {
            return;
        }
        refreshZodiacPlant();
        refreshNextNewFull();
        refreshDateAge();
        refreshRiseSetIlum();
        if (refreshAll) {
            // Rebuilds whichever fragment mIsMonthView selects, so a view change takes effect
            // here.
            initializeFragments(mIsMonthView);
        }
    }

    /**
     * Refreshes date and age of the moon on main screen
     */
    private void refreshDateAge() {
        currentDateTv.setText(TextFormatter.formatDate(mpm, this));
        ageTv.setText(TextFormatter.formatAge(mpm, this, true));
    }

    /**
     * Refreshes next new & full moon information on main screen
     */
    private void refreshNextNewFull() {
        moonPhaseTv.setText(TextFormatter.getPhaseString(mpm, this));
        // Both counts come from the selected day in mpm and are shown as plain integers.
        int daysToNextFull = mpm.getDaysToNextFullMoon();
        int daysToNextNew = mpm.getDaysToNextNewMoon();

        daysToNextFullMoonTv.setText(String.format("%s", daysToNextFull));
        daysToNextNewMoonTv.setText(String.format("%s", daysToNextNew));
    }

    /**
     * Refreshes zodiac and plant information on main screen
     */
    private void refreshZodiacPlant() {
        // The zodiac and plant icons are drawn as top drawables, above each label's text.
        zodiacTv.setCompoundDrawablesWithIntrinsicBounds(0, TextFormatter.getZodiacRes(mpm, this), 0, 0);
        zodiacTv.setText(TextFormatter.getZodiac(mpm, this));
        plantTv.setCompoundDrawablesWithIntrinsicBounds(0, TextFormatter.getPlantRes(mpm, this), 0, 0);
        plantTv.setText(TextFormatter.getPlant(mpm, this));
    }

    /**
     * Initializes dateAge Layout Linear Layout
     */
    private void initDateAgeZodiacPlant() {
        dateAgeLl = (LinearLayout) findViewById(R.id.dateAgeLl);
        // Tapping the date and age row opens the date picker for this activity.
        dateAgeLl.setOnClickListener(v -> showDatePickerDialog(this));
        currentDateTv = (TextView) findViewById(R.id.currentDateTv);
        ageTv = (TextView) findViewById(R.id.ageTv);

    }

    /**
     * Static so it can be called with any MainActivity, such as from the drawer listener; a null
     * activity opens nothing.
     */
    public static void showDatePickerDialog(final MainActivity activity) {
        if (activity == null) {
            return;
        }
        DatePickerDialog.OnDateSetListener callback = (view, year, monthOfYear, dayOfMonth) -> {
            Calendar cal = Calendar.getInstance();
            // The picker's month is zero-based like Calendar's, so it is passed straight through;
            // only year, month and day change, and the current time of day is kept.
            cal.set(year, monthOfYear, dayOfMonth);
            // Unlike a tap on a month cell (setDay), a picked day redraws the view shown.
            activity.mpm.setDay(cal);
            activity.refresh(true);
        };
        // Reads the day from the same singleton that mpm holds, so the picker opens on the day
        // being shown.
        Calendar cal = MoonPhasesMain.getInstance().getCal();

        new DatePickerDialog(activity, callback, cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
        GATracker.screenView(activity, GATracker.GA_SHOW_GOTO_DATE_DIALOG);
    }

    /**
     * Initializes Next Full Next New layout Liear Layout
     */
    private void initNextFullNextNew() {
        moonPhaseTv = (TextView) findViewById(R.id.moonPhaseTv);
        nextFullMoonIv = (ImageView) findViewById(R.id.nextFullMoonIv);
        // Taps on the two moon icons jump forward to the next full or new moon, with a toast and a
        // full refresh.
        nextFullMoonIv.setOnClickListener(v -> showNextFullMoon());
        daysToNextFullMoonTv = (TextView) findViewById(R.id.daysToNextFullMoonTv);

        nextNewMoonIv = (ImageView) findViewById(R.id.nextNewMoonIv);
        nextNewMoonIv.setOnClickListener(v -> showNextNewMoon());
        daysToNextNewMoonTv = (TextView) findViewById(R.id.daysToNextNewMoonTv);
    }

    /**
     * Initializes rise, set and illumination fields
     */
    private void initRiseSetIllum() {
        moonRiseTv = (TextView) findViewById(R.id.moonRiseTv);
        moonSetTv = (TextView) findViewById(R.id.moonSetTv);
        illuminatedFractionTv = (TextView) findViewById(R.id.illuminatedFractionTv);
    }

    /**
     * Shows exposure calculation Dialog
     * <p>
     * Once this method is launched, a "new" instance of the ExposureCalcDialog dialog will created
     */
    private void showExposureDialog() {
        GATracker.screenView(this, GATracker.GA_SHOW_EXPOSURE_CALC_DIALOG);
        // A new dialog is built on each call, and its content view comes from the dialog itself.
        ExposureCalcDialog ecd = new ExposureCalcDialog();
        ecd.create(this).addView(ecd.initializeExposureDialog(this)).setAdUnitId(getAdUnitId())
                .setTitle(getString(R.string.exposure_calc)).setPositiveButton(getString(R.string.button_close))
                .show(getSupportFragmentManager(), "ExposureCalcDialog");
    }

    /**
     * Shows help mDialog for MoonPhases app
     *
     * <p>
     * Once this method is launched, a "new" instance of the SimpleDialog dialog will created
     */
    private void showHelpDialog() {
        SimpleFragmentDialog mSimpleDialog = new SimpleFragmentDialog();
        // The help dialog shows a fixed image and message and needs no day from mpm.
        mSimpleDialog.create(this).setTitle(getString(R.string.title_help)).setImage(R.drawable.help).setAdUnitId(getAdUnitId())
                .setMessage(getString(R.string.msg_help), true).setPositiveButton(getString(R.string.button_close))
                .show(getSupportFragmentManager(), "HelpDialog");
        GATracker.screenView(this, GATracker.GA_SHOW_HELP_DIALOG);
    }

    /**
     * Shows next full moon and refresh screen info
     */
    private void showNextFullMoon() {
        // Reached from the icon tap, drawer item 2 and the next-full shortcut; the toast comes
        // before the full refresh.
        mpm.goToNextFullMoon();
        GATracker.screenView(this, GATracker.GA_GOTO_NEXT_FULL_MOON);
        Toast.makeText(this, R.string.moved_to_next_full_moon, Toast.LENGTH_SHORT).show();
        refresh(true);
    }

    /**
     * Shows next new moon and refresh screen info
     */
    private void showNextNewMoon() {
        // Reached from the icon tap, drawer item 3 and the next-new shortcut.
        mpm.goToNextNewMoon();
        GATracker.screenView(this, GATracker.GA_GOTO_NEXT_NEW_MOON);
        Toast.makeText(this, R.string.moved_to_next_new_moon, Toast.LENGTH_SHORT).show();
        refresh(true);
    }

    /**
     * Shows plant description
     */
    private void showPlantDialog() {
        GATracker.screenView(this, GATracker.GA_SHOW_GARDENING_TIP);
        SimpleFragmentDialog mSimpleDialog = new SimpleFragmentDialog();
        // Title, message and icon all come from the plant for the day in mpm.
        mSimpleDialog.create(this).setTitle(TextFormatter.getPlant(mpm, this)).setMessage(TextFormatter.getPlantDesc(mpm, this))
                .setIcon(TextFormatter.getPlantRes(mpm, this)).setPositiveButton(getString(R.string.button_close))
                .setAdUnitId(getAdUnitId()).show(getSupportFragmentManager(), "PlantSignDialog");
    }

    /**
     * Starts preferences activity
     */
    private void showPreferences() {
        GATracker.screenView(this, GATracker.GA_SHOW_PREFERENCES_ACTIVITY);
        // onResume refreshes fully on return, so changes made in the preferences show at once.
        Intent i = new Intent(this, AppPreferencesActivity.class);
        startActivity(i);
    }

    /**
     * Shows rate mDialog
     */
    private void showRateDialog() {
        GATracker.screenView(this, GATracker.GA_SHOW_RATE_DIALOG);
        SimpleFragmentDialog sd = new SimpleFragmentDialog();
        // The positive button opens the store page built by Market.getMarketAppUrl in a VIEW
        // intent; the negative button shows an interstitial ad.
        sd.create(this).setTitle(getString(R.string.preferences_rate_title))
                .setMessage(getString(R.string.rate_app_dialog)).setIcon(R.drawable.ic_action_toggle_star)
                .setPositiveButton(getString(R.string.do_rate), (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(Market.getMarketAppUrl(getApplicationContext(), BuildConfig.MARKET_TYPE, true)))))
                .setNegativeButton(getString(R.string.dont_rate), (dialog, which) -> Ads.showInterstitial(MainActivity.this))
                .setAdUnitId(getAdUnitId()).show(getSupportFragmentManager(), "RateDialog");
    }

    /**
     * Shows zodiac description
     */
    private void showZodiacDialog() {
        GATracker.screenView(this, GATracker.GA_SHOW_ZODIAC_DESCRIPTION);
        SimpleFragmentDialog mSimpleDialog = new SimpleFragmentDialog();
        // The title joins the moon_in text, a space and the zodiac name of the selected day.
        mSimpleDialog.create(this).setTitle(getString(R.string.moon_in) + " " + TextFormatter.getZodiac(mpm, this))
                .setMessage(TextFormatter.getZodiacDesc(mpm, this)).setIcon(TextFormatter.getZodiacRes(mpm, this))
                .setPositiveButton(getString(R.string.button_close)).setAdUnitId(getAdUnitId())
                .show(getSupportFragmentManager(), "ZodiacSignDialog");
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        if (mDrawerToggle != null) {
            // The drawer toggle is told of the new configuration so its icon stays in step.
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the views inflated
        // afterwards.
        MainApplication.setAppTheme(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main);

        // init settings
        mSettings = Settings.getInstance(this, null);

        mActionBar = getSupportActionBar();

        // Use a smaller banner on high density screens in landscape orientation
        AdSize banner = AdSize.LARGE_BANNER;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE &&
                getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_HIGH) {
            banner = new AdSize(DisplayMetrics.DENSITY_HIGH, 50);
        }
        Ads.showBanner(this, banner);

        // init MoonPhasesMain
        mpm = MoonPhasesMain.getInstance();
        initializeApp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inf = getMenuInflater();
        inf.inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDoubleTap() {
        // A double tap returns to today with a toast and a full refresh.
        gotoToday();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toggle nav drawer when the app icon is touched
        if (item.getItemId() == android.R.id.home) {
            if (mDrawerLayout != null) {
                if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
                    mDrawerLayout.closeDrawer(mDrawerList);
                } else {
                    mDrawerLayout.openDrawer(mDrawerList);
                }
            }
        }

        if (item.getItemId() == R.id.menu_settings) {
            showPreferences();
        }

        if (item.getItemId() == R.id.menu_exposure) {
            showExposureDialog();
        }

        if (item.getItemId() == R.id.menu_help) {
            showHelpDialog();
        }

        if (item.getItemId() == R.id.menu_rate) {
            showRateDialog();
        }

        // Switching between day and month view flips mIsMonthView and rebuilds the fragment
        // through a full refresh.
        if (item.getItemId() == R.id.menu_day) {
            mIsMonthView = false;
            refresh(true);
        }
        if (item.getItemId() == R.id.menu_month) {
            mIsMonthView = true;
            refresh(true);
        }

        // The super result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (mDrawerToggle != null) {
            // Syncing after the state is restored makes the toggle icon match whether the drawer
            // reopened.
            mDrawerToggle.syncState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and after each return to this activity, so the screen always matches
        // mpm before a shortcut action is applied.
        refresh(true);
        processAppShortCuts();
    }

    @Override
    public void onSwipe(int swipeDirection) {
        // Swipes up and down move a week back or forward with a toast, and swipes left and right
        // move a day forward or back without one. Any other code changes nothing but still
        // refreshes.
        switch (swipeDirection) {

            case SimpleGestureFilter.SWIPE_RIGHT:
                // Right swipe goes back a day and left swipe goes forward a day.
                mpm.previousDay();
                GATracker.screenView(this, GATracker.GA_GOTO_PREVIOUS_DAY);
                break;
            case SimpleGestureFilter.SWIPE_LEFT:
                mpm.nextDay();
                GATracker.screenView(this, GATracker.GA_GOTO_NEXT_DAY);
                break;
            case SimpleGestureFilter.SWIPE_DOWN:
                mpm.nextWeek();
                GATracker.screenView(this, GATracker.GA_GOTO_NEXT_WEEK);
                Toast.makeText(this, R.string.next_week, Toast.LENGTH_SHORT).show();
                break;
            case SimpleGestureFilter.SWIPE_UP:
                mpm.previousWeek();
                GATracker.screenView(this, GATracker.GA_GOTO_PREVIOUS_WEEK);
                Toast.makeText(this, R.string.prev_week, Toast.LENGTH_SHORT).show();
                break;
        }
        // Every swipe, even one with an unknown direction, ends in a full refresh.
        refresh(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a drawer layout, its touch listener already feeds the swipe detector, so the event
        // is not fed again and false is returned; without one, this method feeds it and returns
        // super's result.
        boolean isDrawerTouched = super.onTouchEvent(event);
        if (mDrawerLayout == null) {
            mSwipeDetector.onTouchEvent(event);
            return isDrawerTouched;
        } else {
            return false;
        }
    }

    /**
     * Goes to current date and refresgh views
     */
    private void gotoToday() {
        // Kept as a separate entry point used by the double tap and by drawer item 1.
        gotoTodayNoAd();
    }

    /**
     * Goes to current date and refresh views
     */
    private void gotoTodayNoAd() {
        // Calendar.getInstance gives the current moment in the default time zone, and this is the
        // day that becomes selected.
        mpm.setDay(Calendar.getInstance());
        Toast.makeText(this, R.string.today, Toast.LENGTH_SHORT).show();
        refresh(true);
    }

    /**
     * Refreshes rise, set and illumination fields
     */
    void refreshRiseSetIlum() {
        // Rise and set texts come from mpm as ready-made strings, while the illuminated fraction
        // is formatted by TextFormatter.
        moonRiseTv.setText(mpm.getRiseTime());
        moonSetTv.setText(mpm.getSetTime());
        illuminatedFractionTv.setText(TextFormatter.formatIllumFract(mpm, this, true));
    }

    /**
     * Moves to the parameter day
     *
     * @param cal - Calendar object for a date we want to move to
     */
    public void setDay(Calendar cal) {
        // Changes the day and rewrites only the header views, without rebuilding the visible
        // fragment.
        mpm.setDay(cal);
        refresh(false);
    }

    /**
     * Fires up right action once drawer ites is clicked
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            switch (position) {
                case 0: // go to
                    // Passes this activity to the static picker so the picked day is applied to
                    // this screen.
                    showDatePickerDialog(MainActivity.this);
                    break;
                case 1: // today
                    gotoToday();
                    break;
                case 2: // next full
                    showNextFullMoon();
                    break;
                case 3: // next new
                    showNextNewMoon();
                    break;
                case 4: // zodiac
                    showZodiacDialog();
                    break;
                case 5: // plant
                    showPlantDialog();
                    break;
                case 6: // rate
                    showRateDialog();
                    break;
                case 7: // ads
                    Ads.showInterstitial(MainActivity.this);
                    break;
                default:
                    break;
            }
        }
    }

}
