/*
 * Robolectric tests for the home-screen widgets. Each test binds a widget of one provider with its
 * layout, runs the matching update service's onHandleWork directly, and reads back the rendered
 * view. Expected texts come from a fresh MoonPhasesBase at the current time, so no date is fixed.
 * The helper tap checks the moon image and that clicking it opens MainActivity. The full and new
 * moon widgets add a "phase" extra of 500 or 600, which MainActivity turns into a jump to that
 * moon.
 */
package com.quavitia.moonphases.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavitia.common.Res;
import com.quavitia.moonphases.activities.MainActivity;
import com.quavitia.moonphases.core.MoonPhasesBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import simon.sander.moonphases.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the real widget manager. It binds widgets and keeps the views their updates
     * produce.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    /** Binds a widget of the provider, whose onUpdate queues the work, then runs that work. */
    private View update(Class<? extends AppWidgetProvider> provider, int layout, Runnable work) {
        // createWidget returns the new widget's id, which is later used to fetch the view. Running
        // work directly finishes the update synchronously, before the view is read.
        int id = widgets.createWidget(provider, layout);
        work.run();
        return widgets.getViewFor(id);
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /** Taps the moon image and returns the activity that the tap opens. */
    private Intent tap(View widget) {
        assertNotNull(((ImageView) widget.findViewById(R.id.mpWidgetIv)).getDrawable());
        widget.findViewById(R.id.mpWidgetIv).performClick();
        // The click fires the widget's pending intent. getNextStartedActivity returns and removes
        // the intent it started.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        return opened;
    }

    @Test
    public void currentPhaseWidget() {
        View widget = update(WidgetCurrentPhase.class, R.layout.widget_layout,
                () -> Robolectric.buildService(WidgetCurrentPhaseUpdateService.class).create().get().onHandleWork(new Intent()));
        assertEquals("Current phase", text(widget, R.id.mpWidgetTitleTv));
        // The phase string is looked up by the phase name in lower case, so FullMoon maps to the
        // string named fullmoon.
        assertEquals(Res.getString(context, new MoonPhasesBase().getPhase().toString().toLowerCase()), text(widget, R.id.mpWidgetTv));
        tap(widget);
    }

    @Test
    public void nextFullAndNextNewMoonWidgets() {
        View full = update(WidgetFullMoon.class, R.layout.widget_layout,
                () -> Robolectric.buildService(WidgetFullMoonUpdateService.class).create().get().onHandleWork(new Intent()));
        int days = new MoonPhasesBase().getDaysToNextFullMoon();
        // The unit is singular only for one day: 1 gives "in 1 day" and 5 gives "in 5 days".
        assertEquals("in " + days + (days == 1 ? " day" : " days"), text(full, R.id.mpWidgetTv));
        assertEquals(500, tap(full).getIntExtra("phase", 0));

        View next = update(WidgetNewMoon.class, R.layout.widget_layout,
                () -> Robolectric.buildService(WidgetNewMoonUpdateService.class).create().get().onHandleWork(new Intent()));
        assertEquals("Next new moon", text(next, R.id.mpWidgetTitleTv));
        // The pattern accepts both "day" and "days".
        assertTrue(text(next, R.id.mpWidgetTv).matches("in \\d+ days?"));
        assertEquals(600, tap(next).getIntExtra("phase", 0));
    }

    @Test
    public void largeWidget() {
        View widget = update(WidgetLarge.class, R.layout.widget_large,
                () -> Robolectric.buildService(WidgetLargeUpdateService.class).create().get().onHandleWork(new Intent()));
        MoonPhasesBase moon = new MoonPhasesBase();
        // The widget text joins the age and the next full moon countdown with a line break.
        assertTrue(text(widget, R.id.mpWidgetTv).contains(" old\nNext full moon in"));
        assertEquals(Res.getString(context, moon.getZodiacSign().toString().toLowerCase()), text(widget, R.id.zodiacTv));
        assertEquals(Res.getString(context, moon.getPlantSign().toString().toLowerCase()), text(widget, R.id.plantTv));
        assertNotNull(((ImageView) widget.findViewById(R.id.zodiacIv)).getDrawable());
        assertNotNull(((ImageView) widget.findViewById(R.id.plantIv)).getDrawable());
        // Only digits and dots may come before the percent sign.
        assertTrue(text(widget, R.id.illuminatedFractionTv).matches("[\\d.]+%"));
        tap(widget);
    }

    @Test
    public void imageOnlyWidgets() {
        tap(update(WidgetLargeNoText.class, R.layout.widget_large_no_text,
                () -> Robolectric.buildService(WidgetLargeNoTextUpdateService.class).create().get().onHandleWork(new Intent())));
        tap(update(WidgetSmallNoText.class, R.layout.widget_small_no_text,
                () -> Robolectric.buildService(WidgetSmallNoTextUpdateService.class).create().get().onHandleWork(new Intent())));
    }
}
