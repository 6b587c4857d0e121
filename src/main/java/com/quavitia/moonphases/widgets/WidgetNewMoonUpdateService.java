/*
 * Refreshes every placed next-new-moon widget as a background job. It sets the moon calculator to
 * the current moment once, then for each instance it fills widget_layout with a fixed new-moon
 * image, a title and the formatted time until the next new moon, all in the theme colour. A tap on
 * the image opens the main activity with NEW_MOON in the WIDGET_PARAMETER extra.
 */
package com.quavitia.moonphases.widgets;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.quavitia.moonphases.TextFormatter;
import com.quavitia.moonphases.core.MoonPhasesBase;

import java.util.Calendar;

import simon.sander.moonphases.R;

public class WidgetNewMoonUpdateService extends JobIntentService {
    static final int JOB_ID = 5104;

    static void enqueueWork(Context context) {
        enqueueWork(context, WidgetNewMoonUpdateService.class, JOB_ID, new Intent(context, WidgetNewMoonUpdateService.class));
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            int[] appWidgetIds = WidgetProviderHelper.getWidgetIds(WidgetNewMoon.class, this);

            MoonPhasesBase mp = new MoonPhasesBase();
            // The current date and default time zone are set once, before the loop, so every
            // instance shows the same count.
            mp.setDay(Calendar.getInstance());

            for (int appWidgetId : appWidgetIds) {
                Intent launchIntent = WidgetProviderHelper.getIntent(this);
                // The extra tells the main activity that this widget launched it; NEW_MOON marks
                // the new-moon widget, and the full-moon widget uses FULL_MOON.
                launchIntent.putExtra(WidgetProviderHelper.WIDGET_PARAMETER, MoonPhasesBase.NEW_MOON);
                // NEW_MOON as the request code keeps this PendingIntent separate from the
                // full-moon one. Extras take no part in PendingIntent matching, so sharing a code
                // with an existing PendingIntent would hand that one back, with its extra.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, MoonPhasesBase.NEW_MOON, launchIntent, PendingIntent.FLAG_IMMUTABLE);

                // Get the layout for the App Widget and attach an on-click listener
                // to the image
                RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_layout);
                views.setImageViewResource(R.id.mpWidgetIv, R.drawable.new_moon);
                views.setOnClickPendingIntent(R.id.mpWidgetIv, pendingIntent);

                int theme = WidgetProviderHelper.getThemeColor(this);
                views.setTextViewText(R.id.mpWidgetTitleTv, getString(R.string.next_new_moon));
                views.setTextColor(R.id.mpWidgetTitleTv, theme);

                views.setTextViewText(R.id.mpWidgetTv,  TextFormatter.formatDaysToNextNewMoon(mp, this, false));
                views.setTextColor(R.id.mpWidgetTv, theme);

                // Instruct the widget manager to update the widget
                WidgetProviderHelper.getMgr(this).updateAppWidget(appWidgetId, views);
            }
        }
        catch (Exception ex) {
            // An exception ends the pass; instances not yet updated keep their last views.
            ex.printStackTrace();
        }
    }
}
