/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification and logs new
 * registration tokens. A message with no data payload takes its title and body from the
 * notification payload and is posted on one channel with the launcher background icon. A message
 * with data reads the "title" and "body" keys and is posted on a second channel with the splash
 * icon. On Android 8 and later the channel is created before every post, and each notification
 * gets a random integer id, so a new one usually adds to earlier ones instead of replacing them.
 */
package com.bralarex.bestquotesever.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.bralarex.bestquotesever.R;

import java.util.Map;
import java.util.Random;

import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Without a data payload, show the notification payload
        if(remoteMessage.getData().isEmpty()){
            String title = remoteMessage.getNotification().getTitle();
            String text = remoteMessage.getNotification().getBody();
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                // From Android 8 (API 26) a notification is shown only if its channel exists, so
                // the channel is registered before notify.
                NotificationChannel channel = new NotificationChannel("com.bralarex.bestquotesever.notification.text","Notification", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("Example Body");
                channel.enableLights(true);
                channel.setLightColor(Color.BLUE);
                channel.enableLights(true);
                mNotificationManager.createNotificationChannel(channel);

            }
            NotificationCompat.Builder newTaskNotifyingBuilder = new NotificationCompat.Builder(this,"com.bralarex.bestquotesever.notification.text")
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_ALL);


            newTaskNotifyingBuilder.setWhen(System.currentTimeMillis());
            newTaskNotifyingBuilder.setSmallIcon(R.drawable.ic_launcher_background);
            newTaskNotifyingBuilder.setContentTitle(title);
            newTaskNotifyingBuilder.setContentText(text);
            newTaskNotifyingBuilder.setContentInfo("Info");
            Random random = new Random();
            // A random id, unlike a fixed one, keeps each message as its own entry; two equal ids
            // would make the later post replace the earlier one.
            int NOTIFICATION_ID =  random.nextInt();
            mNotificationManager.notify(NOTIFICATION_ID, newTaskNotifyingBuilder.build());
            return;

        }
        // Data-payload branch: a missing "title" or "body" key gives null for that field.
        Map<String, String> data = remoteMessage.getData();

        String title = data.get("title");
        String text = data.get("body");
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // A different channel id from the first branch, so data messages appear under their
            // own channel in the system settings.
            NotificationChannel channel = new NotificationChannel("downloader.notificationusingfirebase.services.text","Notification", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Example Body");
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.enableLights(true);
            mNotificationManager.createNotificationChannel(channel);

        }
        NotificationCompat.Builder newTaskNotifyingBuilder = new NotificationCompat.Builder(this,"downloader.notificationusingfirebase.services.text")
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL);


        newTaskNotifyingBuilder.setWhen(System.currentTimeMillis());
        newTaskNotifyingBuilder.setSmallIcon(R.drawable.splash_icon);
        newTaskNotifyingBuilder.setContentTitle(title);
        newTaskNotifyingBuilder.setContentText(text);
        newTaskNotifyingBuilder.setContentInfo("Info");
        Random random = new Random();
        int NOTIFICATION_ID =  random.nextInt();
        mNotificationManager.notify(NOTIFICATION_ID, newTaskNotifyingBuilder.build());


    }


    @Override
    public void onNewToken(String s) {
        // Only logs the new token.
        Log.d("TOKENFIREBASE",s);
    }
}
