/*
 * Robolectric test that builds RemoteMessage objects from bundles and passes them to
 * MPFirebaseMsgService.onMessageReceived, then reads the posted notifications through the shadow
 * NotificationManager. A message with only data posts nothing. A message with a notification part
 * posts exactly one notification with its title and body. After ALLOW_NOTIFICATION_MESSAGES is set
 * to false in MOON_PHASES_SETTINGS, the same message posts nothing. All three calls go to one
 * service instance, in that order.
 */
package com.quavitia.moonphases.messaging;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MPFirebaseMsgServiceTest {

    private static RemoteMessage message(boolean withNotification) {
        Bundle data = new Bundle();
        data.putString("from", "moon-sender");
        data.putString("tip", "look up");
        // RemoteMessage builds its notification part from the gcm.n. keys. Without them the
        // message carries only the from and tip data.
        if (withNotification) {
            data.putString("gcm.n.e", "1");
            data.putString("gcm.n.title", "Full moon tonight");
            data.putString("gcm.n.body", "Look east after sunset");
        }
        return new RemoteMessage(data);
    }

    @Test
    public void notificationPartBecomesANotificationWhenAllowed() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);
        MPFirebaseMsgService service = Robolectric.buildService(MPFirebaseMsgService.class).create().get();

        service.onMessageReceived(message(false));
        assertTrue(notifications.getAllNotifications().isEmpty());

        service.onMessageReceived(message(true));
        List<Notification> shown = notifications.getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Full moon tonight", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Look east after sunset", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // cancelAll clears the notification from the previous step so the final empty check
        // concerns only the next message. commit writes the preference before the service reads
        // it.
        manager.cancelAll();
        RuntimeEnvironment.getApplication().getSharedPreferences("MOON_PHASES_SETTINGS", 0).edit()
                .putBoolean("ALLOW_NOTIFICATION_MESSAGES", false).commit();
        service.onMessageReceived(message(true));
        assertTrue(notifications.getAllNotifications().isEmpty());
    }
}
