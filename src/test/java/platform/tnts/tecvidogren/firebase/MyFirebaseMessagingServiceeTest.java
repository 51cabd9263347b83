/*
 * Feeds RemoteMessage bundles to MyFirebaseMessagingServicee under Robolectric and checks the
 * notification it posts, the home intent that notification carries, and what the notifications
 * page shows after that intent opens the home screen. A message with a title and body posts a
 * notification; a data-only message posts none.
 */
package platform.tnts.tecvidogren.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import platform.tnts.tecvidogren.MainActivity;
import platform.tnts.tecvidogren.R;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceeTest {
    /**
     * The shadowed notification manager lets tests read posted notifications by id and count them.
     */
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

    private void receive(Bundle message) {
        Robolectric.setupService(MyFirebaseMessagingServicee.class).onMessageReceived(new RemoteMessage(message));
    }

    private void receive(String title, String body) {
        Bundle message = new Bundle();
        // These keys give the RemoteMessage its notification title and body; the data-only test
        // omits them and expects nothing posted.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", title);
        message.putString("gcm.n.body", body);
        receive(message);
    }

    /** Taps the posted notification and opens the notifications page from the home screen. */
    private showNotification tapAndOpenNotificationsPage(Intent home) {
        // Building MainActivity with the notification's intent stores its extras before
        // showNotification is created, so the page reads what the home screen saved.
        Robolectric.buildActivity(MainActivity.class, home).setup();
        return Robolectric.buildActivity(showNotification.class).setup().get();
    }

    @Test
    public void messageWithTitleAndBodyPostsNotificationOpeningHome() {
        receive("Cuma", "Hayırlı cumalar");

        Notification notification = notifications.getNotification(0);
        assertEquals("channel_id", notification.getChannelId());
        assertEquals("Cuma", shadowOf(notification).getContentTitle());
        assertEquals("Hayırlı cumalar", shadowOf(notification).getContentText());
        // getSavedIntent recovers the intent wrapped in the PendingIntent, so its target and
        // extras can be checked.
        Intent home = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Cuma", home.getStringExtra("titleShowNotify"));
        assertEquals("Hayırlı cumalar", home.getStringExtra("bodyShowNotify"));

        // The tap opens the home screen, which keeps the text for the notifications page.
        showNotification page = tapAndOpenNotificationsPage(home);
        assertEquals("Cuma", ((TextView) page.findViewById(R.id.text1)).getText().toString());
        assertEquals("Hayırlı cumalar", ((TextView) page.findViewById(R.id.text2)).getText().toString());
    }

    @Test
    public void secondMessageBeforeTheTapOpensTheSecond() {
        receive("Aşure", "Aşure gününüz mübarek");
        receive("Regaip", "Regaip kandiliniz mübarek");

        // Both messages post under id 0, so the second replaces the first and its intent carries
        // the second message's extras.
        Intent home = shadowOf(notifications.getNotification(0).contentIntent).getSavedIntent();
        assertEquals("Regaip", home.getStringExtra("titleShowNotify"));
        assertEquals("Regaip kandiliniz mübarek", home.getStringExtra("bodyShowNotify"));
        showNotification page = tapAndOpenNotificationsPage(home);
        assertEquals("Regaip", ((TextView) page.findViewById(R.id.text1)).getText().toString());
        assertEquals("Regaip kandiliniz mübarek", ((TextView) page.findViewById(R.id.text2)).getText().toString());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        Bundle message = new Bundle();
        // A lone data key with no notification fields must leave the notification count at zero.
        message.putString("picture_url", "");
        receive(message);

        assertEquals(0, notifications.size());
    }
}
