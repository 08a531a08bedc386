/*
 * Feeds MyFirebaseInstanceIDService two push messages and a new token on a Robolectric host. It
 * checks that each message posts its own notification on its own channel, and that the token is
 * logged.
 */
package com.bralarex.bestquotesever;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.bralarex.bestquotesever.notification.MyFirebaseInstanceIDService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    @Test
    public void dataAndNotificationMessagesEachPostANotification() {
        MyFirebaseInstanceIDService service = Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get();
        // This bundle holds only data keys, so the message carries no notification part.
        Bundle data = new Bundle();
        data.putString("title", "New quotes");
        data.putString("body", "Ten new love quotes");
        service.onMessageReceived(new RemoteMessage(data));
        Bundle notification = new Bundle();
        // With gcm.n.e set to "1", RemoteMessage treats the bundle as carrying a notification,
        // read from gcm.n.title and gcm.n.body.
        notification.putString("gcm.n.e", "1");
        notification.putString("gcm.n.title", "Quote of the day");
        notification.putString("gcm.n.body", "Dream big.");
        service.onMessageReceived(new RemoteMessage(notification));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification per message, two in all.
        assertEquals(2, posted.size());
        // The data message must land on the "downloader…" channel, and the notification message on
        // the app's own channel.
        assertPosted(posted, "downloader.notificationusingfirebase.services.text", "New quotes", "Ten new love quotes");
        assertPosted(posted, "com.bralarex.bestquotesever.notification.text", "Quote of the day", "Dream big.");
    }

    @Test
    public void aNewTokenIsLogged() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onNewToken("token-1");
        // The token itself is the log message under the tag TOKENFIREBASE.
        assertEquals("token-1", ShadowLog.getLogsForTag("TOKENFIREBASE").get(0).msg);
    }

    private static void assertPosted(List<Notification> posted, String channel, String title, String text) {
        for (Notification notification : posted) {
            // Only the first notification on the channel is checked.
            if (notification.getChannelId().equals(channel)) {
                assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
                assertEquals(text, notification.extras.getString(Notification.EXTRA_TEXT));
                return;
            }
        }
        // Reached only when no posted notification uses the channel.
        throw new AssertionError("Nothing posted on " + channel);
    }
}
