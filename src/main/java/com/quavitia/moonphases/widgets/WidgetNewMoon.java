/*
 * On each update broadcast, enqueues one background job that redraws every next-new-moon widget
 * instance, ignoring the passed IDs, then runs the base provider.
 */
package com.quavitia.moonphases.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

public class WidgetNewMoon extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WidgetNewMoonUpdateService.enqueueWork(context);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
