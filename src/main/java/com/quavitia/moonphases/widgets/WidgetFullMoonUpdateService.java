/*
 * Refreshes every placed next-full-moon widget as a background job. It sets the moon calculator to
 * the current moment once, then for each instance it fills widget_layout with a fixed full-moon
 * image, a title and the formatted time until the next full moon, all in the theme colour. A tap
 * on the image opens the main activity with FULL_MOON in the WIDGET_PARAMETER extra.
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

public class WidgetFullMoonUpdateService extends JobIntentService {
    static final int JOB_ID = 5101;

    static void enqueueWork(Context context) {
        enqueueWork(context, WidgetFullMoonUpdateService.class, JOB_ID, new Intent(context, WidgetFullMoonUpdateService.class));
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            int[] appWidgetIds = WidgetProviderHelper.getWidgetIds(WidgetFullMoon.class, this);

            MoonPhasesBase mp = new MoonPhasesBase();
            // The day is set once, before the loop, from the device clock and default time zone,
            // so every instance shows the same count.
            mp.setDay(Calendar.getInstance());

            for (int appWidgetId : appWidgetIds) {
                Intent launchIntent = WidgetProviderHelper.getIntent(this);
                // The extra tells the main activity which widget launched it; FULL_MOON marks
                // this widget, and the new-moon widget uses NEW_MOON.
                launchIntent.putExtra(WidgetProviderHelper.WIDGET_PARAMETER, MoonPhasesBase.FULL_MOON);
                // The request code FULL_MOON keeps this PendingIntent apart from the other
                // widgets' ones. Android matches PendingIntents by intent and request code but
                // ignores extras, so with a shared code an existing PendingIntent, extra included,
                // would be handed back.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, MoonPhasesBase.FULL_MOON, launchIntent, PendingIntent.FLAG_IMMUTABLE);

                // Get the layout for the App Widget and attach an on-click listener
                // to the image
                RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_layout);
                views.setImageViewResource(R.id.mpWidgetIv, R.drawable.full_moon);
                views.setOnClickPendingIntent(R.id.mpWidgetIv, pendingIntent);

                int theme = WidgetProviderHelper.getThemeColor(this);
                views.setTextViewText(R.id.mpWidgetTitleTv, getString(R.string.next_full_moon));
                views.setTextColor(R.id.mpWidgetTitleTv, theme);

                views.setTextViewText(R.id.mpWidgetTv,  TextFormatter.formatDaysToNextFullMoon(mp, this, false));
                views.setTextColor(R.id.mpWidgetTv, theme);

                // Instruct the widget manager to update the widget
                WidgetProviderHelper.getMgr(this).updateAppWidget(appWidgetId, views);
            }
        }
        catch (Exception ex) {
            // Any exception ends the pass; instances not yet reached keep their previous views.
            ex.printStackTrace();
        }
    }
}
