/*
 * Redraws every placed large image-only widget as a background job. For each instance it draws the
 * current moon phase, shaded with the shadow_blur radius, into widget_large_no_text and makes a
 * tap on the image open the main activity; no text view is set.
 */
package com.quavitia.moonphases.widgets;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.quavitia.moonphases.core.MoonPhasesBase;

import simon.sander.moonphases.R;

public class WidgetLargeNoTextUpdateService extends JobIntentService {
    static final int JOB_ID = 5102;

    static void enqueueWork(Context context) {
        enqueueWork(context, WidgetLargeNoTextUpdateService.class, JOB_ID, new Intent(context, WidgetLargeNoTextUpdateService.class));
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            int[] appWidgetIds = WidgetProviderHelper.getWidgetIds(WidgetLargeNoText.class, this);

            // A single calculator is used for all instances, so every copy of this widget shows
            // the same phase.
            MoonPhasesBase mp = new MoonPhasesBase();
            int shadowRadius = getResources().getInteger(R.integer.shadow_blur);

            for (int appWidgetId : appWidgetIds) {
                // With request code 0 and an intent without extras, this PendingIntent matches the
                // ones built by the other plain widgets, so Android hands back one shared
                // instance; that works because all of them open the main activity the same way.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, WidgetProviderHelper.getIntent(this), PendingIntent.FLAG_IMMUTABLE);

                // Get the layout for the App Widget and attach an on-click listener
                // to the image
                RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_large_no_text);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.moon);
                views.setImageViewBitmap(R.id.mpWidgetIv, mp.drawPhase(bitmap, shadowRadius, false));
                views.setOnClickPendingIntent(R.id.mpWidgetIv, pendingIntent);

                // Instruct the widget manager to update the widget
                WidgetProviderHelper.getMgr(this).updateAppWidget(appWidgetId, views);
            }
        }
        catch (Exception ex) {
            // An exception stops the loop, leaving any remaining instances with their last views.
            ex.printStackTrace();
        }
    }
}
