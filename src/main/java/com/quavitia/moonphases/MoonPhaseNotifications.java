/*
 * Posts a notification that opens MainActivity when tapped. On Android 8 and later it first
 * registers a channel, because notifications there must name one. The sub text is the phase text
 * that TextFormatter gives for mpm.
 */
package com.quavitia.moonphases;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.quavitia.moonphases.activities.MainActivity;

import simon.sander.moonphases.R;

public class MoonPhaseNotifications {
    private static final String CHANNEL_ID = "moon_phases_messages";
    /**
     * One fixed id, so each new notification replaces the one shown before it.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * Posts a notification with the given title and body and the phase of the day in mpm;
     * a tap opens the app.
     */
    public static void ShowNotification(Context context, MoonPhasesMain mpm, String title, String body) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not make a duplicate, so this can
            // run on every post.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The intent has no extras, and request code 0 is always reused. FLAG_IMMUTABLE is needed
        // for apps targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setSubText(TextFormatter.getPhaseString(mpm, context))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The builder's auto-cancel removes the notification once the user taps it.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
