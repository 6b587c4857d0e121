/*
 * Shared helpers for the widget update services. They build the tap intent that opens the main
 * activity, resolve the text colour from the user's theme setting, look up placed instance IDs per
 * provider class, and enqueue all six update jobs at once, for example after a setting changes.
 */
package com.quavitia.moonphases.widgets;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.quavitia.common.Res;
import com.quavitia.moonphases.Settings;

public class WidgetProviderHelper {
    /**
     * Extra key that carries the launching widget's code (MoonPhasesBase.FULL_MOON or NEW_MOON) to the
     * main activity.
     */
    public static final String WIDGET_PARAMETER = "phase";

    static Intent getIntent(Context context) {
        Intent i = new Intent();
        // The activity is named by a string rather than a class reference, so renaming or moving
        // it makes widget taps fail without any compile error.
        i.setComponent(new ComponentName(context, "com.quavitia.moonphases.activities.MainActivity"));
        return i;
    }

    static AppWidgetManager getMgr(Context context) {
        return AppWidgetManager.getInstance(context);
    }

    static int getThemeColor(Context context) {
        // The theme name is lowercased and prefixed, so a theme named "Dark" gives the key
        // color_dark; each theme needs a matching colour resource.
        return Res.getColor(context, "color_" + Settings.getInstance(context).getAppTheme().toLowerCase());
    }

    static int[] getWidgetIds(Class<?> widget, Context context) {
        // Returns only the IDs of that provider class; when no instance is placed, the array is
        // empty and the calling service's loop does nothing.
        return getMgr(context).getAppWidgetIds(new ComponentName(context, widget));
    }

    /**
     * Enqueues update work for all widgets
     */
    public static void updateAllWidgets(Context context) {
        WidgetCurrentPhaseUpdateService.enqueueWork(context);
        WidgetFullMoonUpdateService.enqueueWork(context);
        WidgetLargeNoTextUpdateService.enqueueWork(context);
        WidgetLargeUpdateService.enqueueWork(context);
        WidgetNewMoonUpdateService.enqueueWork(context);
        WidgetSmallNoTextUpdateService.enqueueWork(context);
    }
}
