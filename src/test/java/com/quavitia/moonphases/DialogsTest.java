/*
 * Robolectric tests of three dialogs. For DetailsDialog they check that the countdown matches the
 * next lunar eclipse and keeps ticking. They also check that the countdown moves on past an
 * eclipse that has gone, that the map is centred on the eclipse's point, and that ticking pauses
 * while the dialog is dismissed. The other tests check that a fragment dialog given an ad unit
 * first still shows its message, and that SimpleDialog shows what it was given, as HTML or as
 * plain text.
 */
package com.quavitia.moonphases;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quavitia.dialogs.SimpleDialog;
import com.quavitia.dialogs.SimpleFragmentDialog;
import com.quavitia.moonphases.activities.MainActivityTest;
import com.quavitia.moonphases.core.LunarEclipse;
import com.quavitia.moonphases.core.TimeSpanFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

import simon.sander.moonphases.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private static int number(Dialog d, int id) {
        // Throws NumberFormatException if the field holds anything but a plain integer.
        return Integer.parseInt(((TextView) d.findViewById(id)).getText().toString());
    }

    /** Lets the dialog's timer tick and runs what it posted. */
    private static void tick() throws InterruptedException {
        // A real sleep lets the wall clock pass the next second; idleFor then moves the paused
        // main looper on, so the timer's posted updates run.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void detailsDialogCountsDownToTheNextLunarEclipseAndMapsIt() throws Exception {
        Activity a = MainActivityTest.open("2025-01-13");
        DetailsDialog d = new DetailsDialog(a, android.R.style.Theme_Material_Light_Dialog);
        d.show();
        tick();

        String date = ((TextView) d.findViewById(R.id.dateTv)).getText().toString();
        assertTrue(date.startsWith("Date: "));
        // substring(6) drops the "Date: " prefix, leaving text in the same pattern that
        // LunarEclipse.DateString formats.
        long eclipse = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(date.substring(6)).getTime();
        // Rebuilds the countdown in milliseconds, with a year counted as 365 days: 0 y, 10 d, 2 h,
        // 0 min, 5 s gives ((10*24+2)*60+0)*60+5 = 871205 s.
        long shown = ((((number(d, R.id.yearsTv) * 365L + number(d, R.id.daysTv)) * 24 + number(d, R.id.hoursTv)) * 60
                + number(d, R.id.minutesTv)) * 60 + number(d, R.id.secondsTv)) * 1000;
        // The date shows only whole minutes, so the two times may differ by up to a minute; 61 s
        // allows that plus the tick.
        assertTrue(Math.abs(eclipse - System.currentTimeMillis() - shown) < 61000);

        int seconds = number(d, R.id.secondsTv);
        tick();
        // One more second must change the seconds field.
        assertNotEquals(seconds, number(d, R.id.secondsTv));

        // once its eclipse has passed, the countdown goes on to the next one
        Field countdown = DetailsDialog.class.getDeclaredField("countdown");
        countdown.setAccessible(true);
        ((TimeSpanFormat.Countdown) countdown.get(d)).le = LunarEclipse.next(eclipse - 400L * 24 * 3600 * 1000);
        tick();
        assertEquals(date, ((TextView) d.findViewById(R.id.dateTv)).getText().toString());

        ShadowWebView map = shadowOf((WebView) d.findViewById(R.id.webview));
        assertEquals("file:///android_asset/google_map.html", map.getLastLoadedUrl());
        // The test calls onPageFinished by hand; the dialog's client then loads a
        // javascript:centerAt(lat,lon) URL.
        map.getWebViewClient().onPageFinished(d.findViewById(R.id.webview), map.getLastLoadedUrl());
        LunarEclipse next = LunarEclipse.next(System.currentTimeMillis());
        // The regex keeps only the arguments inside centerAt(...), which split on the comma into
        // latitude and longitude.
        String[] place = map.getLastLoadedUrl().replaceAll("javascript:centerAt\\((.*)\\)", "$1").split(",");
        assertEquals(next.latitude, Double.parseDouble(place[0]), 0.5);
        assertEquals(next.longitude, Double.parseDouble(place[1]), 0.5);
        // Opening the asset throws IOException if google_map.html is not shipped in assets.
        a.getAssets().open("google_map.html").close();

        // the countdown stops while the dialog is dismissed and goes on when it is shown again
        d.dismiss();
        tick();
        seconds = number(d, R.id.secondsTv);
        tick();
        // After dismissal, two ticks must leave the seconds unchanged, so the timer has stopped.
        assertEquals(seconds, number(d, R.id.secondsTv));
        d.show();
        tick();
        assertNotEquals(seconds, number(d, R.id.secondsTv));
        d.dismiss();
    }

    @Test
    public void anAdSetBeforeAnyContentStillLetsTheDialogShowInPortrait() {
        FragmentActivity a = MainActivityTest.open("2025-01-13");
        new SimpleFragmentDialog().create(a).setAdUnitId("unit").setMessage("Tonight").setPositiveButton("OK")
                .show(a.getSupportFragmentManager(), "AdFirst");
        // Runs the pending fragment transaction so that the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivityTest.texts(ShadowDialog.getLatestDialog()).contains("Tonight"));
    }

    @Test
    public void simpleDialogShowsWhatTheCallerSet() {
        Activity a = MainActivityTest.open("2025-01-13");
        // The true flag reads the message as HTML, so the tags vanish and "Full moon" is shown.
        new SimpleDialog(a).setTitle("Tonight").setMessage("<b>Full</b> moon", true).setDialogIcon(R.drawable.help)
                .setPositiveButton("OK").setNegativeButton("Later", null).show();
        List<String> texts = MainActivityTest.texts(ShadowDialog.getLatestDialog());
        assertTrue(texts.containsAll(List.of("Tonight", "Full moon", "OK", "Later")));

        // Without the flag the tags stay as literal text.
        new SimpleDialog(a).setMessage("<b>Full</b> moon").show();
        assertTrue(MainActivityTest.texts(ShadowDialog.getLatestDialog()).contains("<b>Full</b> moon"));
    }
}
