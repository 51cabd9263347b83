package platform.tnts.tecvidogren.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import platform.tnts.tecvidogren.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceeTest {
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

    private void receive(Bundle message) {
        Robolectric.setupService(MyFirebaseMessagingServicee.class).onMessageReceived(new RemoteMessage(message));
    }

    @Test
    public void messageWithTitleAndBodyPostsNotificationOpeningHome() {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Cuma");
        message.putString("gcm.n.body", "Hayırlı cumalar");
        receive(message);

        Notification notification = notifications.getNotification(0);
        assertEquals("channel_id", notification.getChannelId());
        assertEquals("Cuma", shadowOf(notification).getContentTitle());
        assertEquals("Hayırlı cumalar", shadowOf(notification).getContentText());
        Intent home = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Cuma", home.getStringExtra("titleShowNotify"));
        assertEquals("Hayırlı cumalar", home.getStringExtra("bodyShowNotify"));
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        Bundle message = new Bundle();
        message.putString("picture_url", "");
        receive(message);

        assertEquals(0, notifications.size());
    }
}
