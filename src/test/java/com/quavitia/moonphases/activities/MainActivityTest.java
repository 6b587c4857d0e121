package com.quavitia.moonphases.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdView;
import com.quavitia.moonphases.MoonPhasesMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import simon.sander.moonphases.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs before each test because expected strings such as the 18:03 moonrise depend on the
     * default zone. The zone is JVM-wide and is not restored here.
     */
    @Before
    public void utc() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    /**
     * setClass sends the caller's action, data or extras to MainActivity. setup() carries the
     * activity through create, start and resume and makes it visible, so its views exist and are
     * laid out when the test reads them.
     */
    static MainActivity start(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * The date is appended unchecked, so a value such as "not-a-date" reaches the activity exactly
     * as given.
     */
    public static MainActivity open(String date) {
        return start(new Intent(Intent.ACTION_VIEW, Uri.parse("moon://open?date=" + date)));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Formats the real clock with the app's own date_format string, so tests that land on today
     * need no fixed date. It relies on the UTC default set in utc().
     */
    static String today(Activity a) {
        return new SimpleDateFormat(a.getString(R.string.date_format)).format(new Date());
    }

    /**
     * Runs every task already posted to the main looper without moving the clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a down, a midpoint move at 50 ms and an up at 100 ms, and sends them to the decor
     * view. For example, fling(a, 250, 250, 50, 260) is a 200 px leftward swipe with 10 px of
     * vertical drift, which the tests expect to move one day forward.
     */
    private static void fling(Activity a, float x1, float y1, float x2, float y2) {
        View root = a.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
        idle();
    }

    /** Draws the screen while the clock runs, as frames do, so that the drawer's slide settles. */
    private static void settle(Activity a) {
        View root = a.getWindow().getDecorView();
        // The frame is as large as the decor view. The loop runs 20 steps of 50 ms, one second of
        // looper time in all, and draws after each step.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(new Canvas(frame));
        }
    }

    private static void tapDrawerItem(MainActivity a, int position) {
        ListView list = a.findViewById(R.id.nav_drawer);
        // The row view comes straight from the adapter, so no laid-out row is needed. The position
        // also serves as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static Dialog dialog(MainActivity a, String tag) {
        // Showing a DialogFragment commits a fragment transaction that runs later. Without idling
        // first, findFragmentByTag returns null and getDialog would throw.
        idle();
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** The texts of all text views under v. */
    static List<String> texts(View v, List<String> into) {
        // Depth-first walk: a view's own text comes before the texts of its children, and children
        // are visited in index order.
        if (v instanceof TextView)
            into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), into);
        return into;
    }

    public static List<String> texts(Dialog d) {
        // Starting at the window's decor view takes in every text view in the window, including
        // titles and buttons as well as the content.
        return texts(d.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void mainScreenShowsTheDayOfALink() {
        MainActivity a = open("2025-01-13");
        assertEquals("Monday, 13 January 2025", text(a, R.id.currentDateTv));
        assertEquals("13 days 22 hours old", text(a, R.id.ageTv));
        assertEquals("Full moon", text(a, R.id.moonPhaseTv));
        assertEquals("1", text(a, R.id.daysToNextFullMoonTv));
        assertEquals("16", text(a, R.id.daysToNextNewMoonTv));
        assertEquals("Cancer", text(a, R.id.zodiac));
        assertEquals("Leaf day", text(a, R.id.plant));
        assertEquals("18:03", text(a, R.id.moonRiseTv));
        assertEquals("05:33", text(a, R.id.moonSetTv));
        assertEquals("98.76% lit", text(a, R.id.illuminatedFractionTv));
        assertNotNull(((ImageView) a.findViewById(R.id.moonPhaseIv)).getDrawable());
        assertTrue(((LinearLayout) a.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void aBadDateInALinkKeepsTheDayShown() {
        MainActivity a = open("not-a-date");
        assertEquals(today(a), text(a, R.id.currentDateTv));
    }

    @Test
    public void swipesMoveADayOrAWeekAndDoubleTapGoesToToday() {
        MainActivity a = open("2025-01-13");
        fling(a, 250, 250, 50, 260);
        assertEquals("Tuesday, 14 January 2025", text(a, R.id.currentDateTv));
        fling(a, 60, 250, 300, 240);
        assertEquals("Monday, 13 January 2025", text(a, R.id.currentDateTv));
        fling(a, 160, 330, 170, 100);
        assertEquals("Monday, 6 January 2025", text(a, R.id.currentDateTv));
        fling(a, 160, 160, 150, 400);
        assertEquals("Monday, 13 January 2025", text(a, R.id.currentDateTv));

        View root = a.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++)
            root.dispatchTouchEvent(MotionEvent.obtain(t + 100 * (i / 2), t + 100 * (i / 2) + 10 * (i % 2), actions[i], 160, 250, 0));
        idle();
        assertEquals(today(a), text(a, R.id.currentDateTv));
    }

    @Test
    public void nextFullAndNewMoonFromIconsDrawerAndWidgetExtras() {
        MainActivity a = open("2025-01-13");
        a.findViewById(R.id.nextFullMoonIv).performClick();
        assertEquals("Tuesday, 14 January 2025", text(a, R.id.currentDateTv));
        assertEquals("0", text(a, R.id.daysToNextFullMoonTv));
        assertEquals(a.getString(R.string.moved_to_next_full_moon), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.nextNewMoonIv).performClick();
        assertEquals("Wednesday, 29 January 2025", text(a, R.id.currentDateTv));
        assertEquals("0", text(a, R.id.daysToNextNewMoonTv));

        tapDrawerItem(a, 2);
        assertEquals("Wednesday, 12 February 2025", text(a, R.id.currentDateTv));
        tapDrawerItem(a, 3);
        assertEquals("Friday, 28 February 2025", text(a, R.id.currentDateTv));

        assertEquals("0", text(start(new Intent().putExtra("phase", 500)), R.id.daysToNextFullMoonTv));
        assertEquals("0", text(start(new Intent().putExtra("phase", 600)), R.id.daysToNextNewMoonTv));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedDateIsShownWithItsMoonImageAndMonth() {
        MainActivity a = open("2025-01-13");
        tapDrawerItem(a, 0);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(13, picker.getDatePicker().getDayOfMonth());
        picker.updateDate(2025, 0, 21);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Tuesday, 21 January 2025", text(a, R.id.currentDateTv));
        Bitmap shown = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.moonPhaseIv)).getDrawable()).getBitmap();
        Bitmap moon = BitmapFactory.decodeResource(a.getResources(), R.drawable.moon);
        assertTrue(shown.sameAs(MoonPhasesMain.getInstance().drawPhase(moon, a.getResources().getInteger(R.integer.shadow_blur), false)));

        shadowOf(a).clickMenuItem(R.id.menu_month);
        idle();
        a.findViewById(R.id.dateAgeLl).performClick();
        // In month view, tapping the date and age row opens a new picker rather than reusing the
        // earlier one.
        assertTrue(ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().isShowing());
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2025, 1, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        GridView grid = a.findViewById(R.id.monthViewGv);
        // Picking 12 February makes that day the grid's first cell.
        assertEquals("12", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.icon_text)).getText().toString());
    }

    @Test
    public void todayFromTheDrawer() {
        MainActivity a = open("2025-01-13");
        tapDrawerItem(a, 1);
        assertEquals(today(a), text(a, R.id.currentDateTv));
    }

    @Test
    public void monthViewShowsTheMonthAndKeepsTheChosenDay() {
        MainActivity a = open("2025-01-13");
        shadowOf(a).clickMenuItem(R.id.menu_month);
        idle();
        GridView grid = a.findViewById(R.id.monthViewGv);
        assertEquals(31, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("13", ((TextView) first.findViewById(R.id.icon_text)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.icon_image)).getDrawable());
        assertEquals(View.VISIBLE, first.findViewById(R.id.icon_plant).getVisibility());
        assertTrue(first.isSelected());
        // Passing the first cell as the recycled view checks that reuse resets the selection and
        // sets the new-or-full mark for the 14th.
        View recycled = grid.getAdapter().getView(1, first, grid);
        assertEquals("14", ((TextView) recycled.findViewById(R.id.icon_text)).getText().toString());
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.icon_new_full).getVisibility());
        assertFalse(recycled.isSelected());
        int marks = 0;
        for (int i = 0; i < 31; i++)
            if (grid.getAdapter().getView(i, null, grid).findViewById(R.id.icon_new_full).getVisibility() == View.VISIBLE)
                marks++;
        assertEquals(3, marks); // full moons of 14 January and 12 February, new moon of 29 January

        assertEquals("Monday, 13 January 2025", text(a, R.id.currentDateTv));
        fling(a, 250, 452, 50, 455); // on the rise and set row: a swipe on the grid taps a day
        assertEquals("Tuesday, 14 January 2025", text(a, R.id.currentDateTv));

        // After the swipe moved the day to the 14th, clicking position 2 is expected to give the
        // 16th.
        View cell = grid.getAdapter().getView(2, null, grid);
        grid.performItemClick(cell, 2, 0);
        assertEquals("Thursday, 16 January 2025", text(a, R.id.currentDateTv));

        // commit writes synchronously, so the grid rebuilt by the next menu click already sees the
        // plant icon switched off.
        a.getSharedPreferences("MOON_PHASES_SETTINGS", 0).edit().putBoolean("SHOW_MONTH_VIEW_PLANT_ICON", false).commit();
        shadowOf(a).clickMenuItem(R.id.menu_month);
        idle();
        grid = a.findViewById(R.id.monthViewGv);
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.icon_plant).getVisibility());

        // Switching back to day view removes the grid and restores the moon image.
        shadowOf(a).clickMenuItem(R.id.menu_day);
        idle();
        assertNull(a.findViewById(R.id.monthViewGv));
        assertNotNull(a.findViewById(R.id.moonPhaseIv));
    }

    @Test
    public void zodiacAndPlantDialogs() {
        MainActivity a = open("2025-01-13");
        a.findViewById(R.id.zodiac).performClick();
        List<String> zodiac = texts(dialog(a, "ZodiacSignDialog"));
        assertTrue(zodiac.contains("Moon in Cancer"));
        assertTrue(zodiac.contains(a.getString(R.string.cancer_desc)));

        a.findViewById(R.id.plant).performClick();
        assertTrue(texts(dialog(a, "PlantSignDialog")).contains(a.getString(R.string.leaf_desc)));

        tapDrawerItem(a, 4);
        assertTrue(dialog(a, "ZodiacSignDialog").isShowing());
        tapDrawerItem(a, 5);
        assertTrue(dialog(a, "PlantSignDialog").isShowing());
    }

    @Test
    public void helpRateAndSupportAd() {
        MainActivity a = open("2025-01-13");
        shadowOf(a).clickMenuItem(R.id.menu_help);
        assertTrue(texts(dialog(a, "HelpDialog")).stream().anyMatch(s -> s.startsWith("Swipe left or right")));

        shadowOf(a).clickMenuItem(R.id.menu_rate);
        AlertDialog rate = (AlertDialog) dialog(a, "RateDialog");
        // The positive button starts a view intent for the app's store page.
        // getNextStartedActivity then removes that intent from the record.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=simon.sander.moonphases", store.getDataString());

        // Clearing the log makes the count below cover only the later taps. The null check at the
        // end means neither declining the rating nor asking for the support ad started an
        // activity.
        ShadowLog.clear();
        tapDrawerItem(a, 6);
        ((AlertDialog) dialog(a, "RateDialog")).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        tapDrawerItem(a, 7);
        assertEquals(2, ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().filter(l -> l.msg.contains("No fill")).count());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void exposureCalculator() {
        MainActivity a = open("2025-01-13");
        shadowOf(a).clickMenuItem(R.id.menu_exposure);
        Dialog d = dialog(a, "ExposureCalcDialog");
        TextView result = d.findViewById(R.id.exposureResultTW);
        assertEquals("8.0", ((Spinner) d.findViewById(R.id.spinnerAperture)).getSelectedItem());
        assertEquals("1/125", result.getText().toString());
        ((Spinner) d.findViewById(R.id.spinnerISO)).setSelection(3); // 400
        idle();
        assertEquals("1/500", result.getText().toString());
        ((Spinner) d.findViewById(R.id.spinnerWeather)).setSelection(2);
        idle();
        assertEquals("1/125", result.getText().toString());
    }

    @Test
    public void drawerOpensAndClosesFromTheHomeButton() {
        MainActivity a = open("2025-01-13");
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        ListView list = a.findViewById(R.id.nav_drawer);
        assertEquals(8, list.getAdapter().getCount());
        View row = list.getAdapter().getView(7, null, list);
        assertEquals(a.getString(R.string.show_support_ad), ((TextView) row.findViewById(R.id.description)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.menuIcon)).getDrawable());

        shadowOf(a).clickMenuItem(android.R.id.home);
        settle(a);
        assertTrue(drawer.isDrawerOpen(list));
        shadowOf(a).clickMenuItem(android.R.id.home);
        settle(a);
        assertFalse(drawer.isDrawerOpen(list));
    }

    @Test
    public void shortcutsAreRegisteredAndHandled() {
        MainActivity a = open("2025-01-13");
        Set<String> ids = new HashSet<>();
        for (ShortcutInfo s : a.getSystemService(ShortcutManager.class).getDynamicShortcuts())
            ids.add(s.getId());
        assertEquals(Set.of("Today", "Next full moon", "Next new moon"), ids);

        assertEquals("0", text(start(new Intent("com.quavitia.monphases.NEXT_FULL")), R.id.daysToNextFullMoonTv));
        assertEquals("0", text(start(new Intent("com.quavitia.monphases.NEXT_NEW")), R.id.daysToNextNewMoonTv));
        MainActivity t = start(new Intent("com.quavitia.monphases.TODAY"));
        assertEquals(today(t), text(t, R.id.currentDateTv));

        // a shortcut is handled once: coming back to the app keeps the day the user moved to
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent("com.quavitia.monphases.NEXT_FULL").setClass(t, MainActivity.class)).setup();
        c.get().findViewById(R.id.nextNewMoonIv).performClick();
        String shown = text(c.get(), R.id.currentDateTv);
        // A full pause-to-resume cycle must not apply the NEXT_FULL intent again after the user
        // moved on to the next new moon.
        c.pause().stop().restart().start().resume();
        assertEquals(shown, text(c.get(), R.id.currentDateTv));
    }
}
