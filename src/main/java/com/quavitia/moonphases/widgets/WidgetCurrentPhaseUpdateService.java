/*
 * Redraws every placed current-phase widget as a background job. It sets up one moon calculator
 * and the shadow blur radius, then for each instance it builds widget_layout with the shaded moon
 * bitmap, a title and the localized phase name in the theme colour. A tap on the image opens the
 * main activity. Work arrives from the provider's onUpdate and from
 * WidgetProviderHelper.updateAllWidgets.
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

import com.quavitia.common.Res;
import com.quavitia.moonphases.core.MoonPhasesBase;

import simon.sander.moonphases.R;

public class WidgetCurrentPhaseUpdateService extends JobIntentService {
    /**
     * JobIntentService expects a fixed job ID per service class; each widget service here uses its
     * own value, from 5100 to 5105.
     */
    static final int JOB_ID = 5100;

    static void enqueueWork(Context context) {
        enqueueWork(context, WidgetCurrentPhaseUpdateService.class, JOB_ID, new Intent(context, WidgetCurrentPhaseUpdateService.class));
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            int[] appWidgetIds = WidgetProviderHelper.getWidgetIds(WidgetCurrentPhase.class, this);
            // One calculator serves every instance in the pass, so all current-phase widgets show
            // the same phase.
            MoonPhasesBase mp = new MoonPhasesBase();
            int shadowRadius = getResources().getInteger(R.integer.shadow_blur);

            for (int appWidgetId : appWidgetIds) {
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, WidgetProviderHelper.getIntent(this), PendingIntent.FLAG_IMMUTABLE);

                // Get the layout for the App Widget and attach an on-click listener
                // to the image
                RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_layout);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.moon);
                views.setImageViewBitmap(R.id.mpWidgetIv, mp.drawPhase(bitmap, shadowRadius, false));
                views.setOnClickPendingIntent(R.id.mpWidgetIv, pendingIntent);

                int theme = WidgetProviderHelper.getThemeColor(this);
                views.setTextViewText(R.id.mpWidgetTitleTv, getString(R.string.current_phase));
                views.setTextColor(R.id.mpWidgetTitleTv, theme);

                // The phase's toString, lowercased, is the key passed to Res.getString, so a phase
                // printing as FULL_MOON is looked up as full_moon.
                String phase = Res.getString(this, mp.getPhase().toString().toLowerCase());
                views.setTextViewText(R.id.mpWidgetTv,  phase);
                views.setTextColor(R.id.mpWidgetTv, theme);

                // Instruct the widget manager to update the widget
                WidgetProviderHelper.getMgr(this).updateAppWidget(appWidgetId, views);
            }
        }
        catch (Exception ex) {
            // Any exception ends the whole pass; instances not yet reached keep the views they
            // last had.
            ex.printStackTrace();
        }
    }
}
