/*
 * Shows incoming Firebase Cloud Messaging notifications to the user and logs every message's
 * sender and every refreshed token. A message is turned into a local notification through
 * MoonPhaseNotifications only when it carries a notification payload and the user setting allows
 * such messages. Data carried without a notification payload is ignored, and the new token is
 * logged but not stored or sent anywhere.
 */
package com.quavitia.moonphases.messaging;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quavitia.moonphases.MoonPhaseNotifications;
import com.quavitia.moonphases.MoonPhasesMain;
import com.quavitia.moonphases.Settings;

public class MPFirebaseMsgService extends FirebaseMessagingService {
    private static final String TAG = "MPFirebaseMsgService";

    /**
     * Called when message is received.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Both checks run on every message, and the setting is read fresh each time, so a change
        // in Settings takes effect for the next message; a message that fails either check
        // produces no notification.
        if (remoteMessage.getNotification() != null && Settings.getInstance(this).getAllowNotificationMessages()) {
            String body = remoteMessage.getNotification().getBody();
            String title = remoteMessage.getNotification().getTitle();
            MoonPhaseNotifications.ShowNotification(this, MoonPhasesMain.getInstance(), title, body);
        }
    }

    /**
     * Called when the messaging token is refreshed.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
    }
}
