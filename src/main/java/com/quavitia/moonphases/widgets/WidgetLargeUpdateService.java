/*
 * Redraws every placed large detailed widget as a background job. It sets up one moon calculator,
 * then for each instance it fills widget_large with the shaded moon bitmap, a status text, the
 * zodiac sign and the plant, each with an icon, plus the illuminated fraction. All text uses the
 * theme colour, and a tap on the moon image opens the main activity. Unlike the other widget
 * services, a failure is also reported to Firebase Analytics.
 */
package com.quavitia.moonphases.widgets;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quavitia.moonphases.TextFormatter;
import com.quavitia.moonphases.core.MoonPhasesBase;

import simon.sander.moonphases.R;

public class WidgetLargeUpdateService extends JobIntentService {
    /**
     * This value must stay distinct from the job IDs of the other widget services.
     */
    static final int JOB_ID = 5103;

    static void enqueueWork(Context context) {
        enqueueWork(context, WidgetLargeUpdateService.class, JOB_ID, new Intent(context, WidgetLargeUpdateService.class));
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            int[] appWidgetIds = WidgetProviderHelper.getWidgetIds(WidgetLarge.class, this);

            // Every text and icon below is derived from this one calculator, so the phase, zodiac,
            // plant and fraction shown all belong to the same moment.
            MoonPhasesBase mp = new MoonPhasesBase();
            int shadowRadius = getResources().getInteger(R.integer.shadow_blur);

            for (int appWidgetId : appWidgetIds) {
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, WidgetProviderHelper.getIntent(this), PendingIntent.FLAG_IMMUTABLE);

                // Get the layout for the App Widget and attach an on-click listener
                // to the image
                RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_large);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.moon);
                views.setImageViewBitmap(R.id.mpWidgetIv, mp.drawPhase(bitmap, shadowRadius, false));
                views.setOnClickPendingIntent(R.id.mpWidgetIv, pendingIntent);

                // The status
                int theme = WidgetProviderHelper.getThemeColor(this);
                // The status text comes from TextFormatter.formatLargeWidgetText, and the theme
                // colour fetched here is reused for every text view below.
                views.setTextViewText(R.id.mpWidgetTv, TextFormatter.formatLargeWidgetText(mp, this));
                views.setTextColor(R.id.mpWidgetTv, theme);

                // Zodiac
                views.setImageViewResource(R.id.zodiacIv, TextFormatter.getZodiacRes(mp, this));
                // The icon and the label are looked up separately from the same calculator, so
                // they stay in step only as long as getZodiacRes and getZodiac agree.
                views.setTextViewText(R.id.zodiacTv, TextFormatter.getZodiac(mp, this));
                views.setTextColor(R.id.zodiacTv, theme);

                // Plants
                views.setImageViewResource(R.id.plantIv, TextFormatter.getPlantRes(mp, this));
                // The plant icon and name follow the same pattern as the zodiac pair above.
                views.setTextViewText(R.id.plantTv, TextFormatter.getPlant(mp, this));
                views.setTextColor(R.id.plantTv, theme);

                // Illuminated fraction
                views.setTextViewText(R.id.illuminatedFractionTv,  TextFormatter.formatIllumFract(mp, this, false));
                // The false flag is passed to formatIllumFract, just as the full- and new-moon
                // widgets pass false to their own TextFormatter calls.
                views.setTextColor(R.id.illuminatedFractionTv, theme);

                // Instruct the widget manager to update the widget
                WidgetProviderHelper.getMgr(this).updateAppWidget(appWidgetId, views);
            }
        }
        catch (Exception ex) {
            // Any exception ends the pass; instances not yet reached keep their previous views.
            ex.printStackTrace();
            // Only exceptions with a non-null message are reported. The message itself becomes the
            // analytics event name, with an empty parameter bundle.
            if (ex.getMessage() != null) {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                firebaseAnalytics.logEvent(ex.getMessage(), Bundle.EMPTY);
            }
        }
    }
}
