/*
 * Turns incoming push messages that carry a notification part into a system notification, on
 * Android 6.0 (API 23) and newer. Tapping the notification opens MainActivity with the body and
 * title in the extras "bodyShowNotify" and "titleShowNotify". MainActivity.storeIntentNotification
 * then copies them into the "your_shared_pref_name" preferences, and showNotification reads them
 * from there. An optional "picture_url" data value adds a downloaded big picture. The notification
 * id is fixed, so each new message replaces the one shown before it.
 */
package platform.tnts.tecvidogren.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import platform.tnts.tecvidogren.MainActivity;
import platform.tnts.tecvidogren.R;

public class MyFirebaseMessagingServicee extends FirebaseMessagingService  {


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Raw Map of the message's data payload; the only key read from it is "picture_url".
        Map data = remoteMessage.getData();
        // A data-only message has no notification part: there is nothing to show.
        if (notification == null) {
            return;
        }
        Log.d("NotifyLog", "Notification Message Body: " + notification.getBody());
        System.out.println( "get Body" + notification.getBody());
        Log.d("NotifyLog", "get From : " + remoteMessage.getFrom());

// Handle the notification if the SDK level is greater than or equal to Marshmallow
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 the message is logged but no notification is posted.
            showNotificationMessage(notification, data);
        }
    }

    // Show simple notification
    private void showNotificationMessage(RemoteMessage.Notification notification, Map data) {

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        System.out.println("get Body data " + data);
        Log.d("NotifyLog", "get From data: " + data);
        Intent intent = new Intent(this, MainActivity.class);

        intent.putExtra("bodyShowNotify", notification.getBody());
        intent.putExtra("titleShowNotify", notification.getTitle());
        System.out.println( "get Body" + notification.getBody());
        Log.d("NotifyLog", "get From : " + notification.getTitle());
        // If MainActivity is already in the task, the activities above it close and, in standard
        // launch mode, it is recreated. onCreate then runs again and reads the new extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the intent fire once; FLAG_UPDATE_CURRENT puts this message's extras in
        // a still unsent earlier one. Newer Android versions require a mutability flag, here IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // "channel_id" must match the channel created below; on Android 8.0+ the channel's light,
        // sound and vibration settings take the place of the ones set on this builder.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this , "channel_id")
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setContentInfo(notification.getTitle())
                .setLargeIcon(icon)
                .setColor(Color.RED)
                .setLights(Color.RED, 1000, 300)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher);
        String imageUri = (String) data.get("picture_url");
        // A missing or empty value leaves the plain notification without a picture.
        if (imageUri != null && !"".equals(imageUri)) {
            URL url = null;
            try {
                url = new URL(imageUri);
                // The download runs synchronously before notify, so a slow server delays the
                // notification. On an IOException the trace is printed and the notification is
                // still posted without a picture.
                InputStream in = url.openConnection().getInputStream();
                try {
                    Bitmap bigPicture = BitmapFactory.decodeStream(in);
                    builder.setStyle(
                            new NotificationCompat.BigPictureStyle()
                                    .bigPicture(bigPicture)
                                    .setSummaryText(notification.getBody()));
                } finally {
                    // Closes the stream even if decoding throws.
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_DEFAULT gives a notification that makes sound but does not pop up on
            // screen.
            NotificationChannel channel = new NotificationChannel("channel_id", "channel_name", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("channel description");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Values alternate off and on in milliseconds: wait 100, vibrate 200, wait 300,
            // vibrate 400, wait 500.
            channel.setVibrationPattern(new long[]{100, 200, 300 , 400, 500});
            // Creating a channel whose id already exists does not change its importance or other
            // behavior. Only the name and description are updated, so this runs on every message
            // without resetting user choices.
            notificationManager.createNotificationChannel(channel);
        }

        // Id 0 on every call: a newer message replaces the older notification instead of adding
        // another.
        notificationManager.notify(0, builder.build());
    }


}
