package com.bralarex.bestquotesever.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import b0.NotificationBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.bralarex.bestquotesever.R;

import java.util.Map;
import java.util.Random;

import u6.RemoteMessage;

/**
 * Turns incoming push messages into notifications, preferring the data payload when one is
 * present.
 */
public class MyFirebaseInstanceIDService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Without a data payload, show the notification payload
        if(remoteMessage.t().isEmpty()){
            String title = remoteMessage.u().a;
            String text = remoteMessage.u().b;
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26. Creating an existing channel again each time is
            // harmless, because it keeps its importance and light settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                // The two branches use different channel ids, so the system lists two separate
                // channels, both named "Notification".
                NotificationChannel channel = new NotificationChannel("com.bralarex.bestquotesever.notification.text","Notification", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("Example Body");
                channel.enableLights(true);
                channel.setLightColor(Color.BLUE);
                channel.enableLights(true);
                mNotificationManager.createNotificationChannel(channel);

            }
            NotificationBuilder newTaskNotifyingBuilder = (NotificationBuilder) new NotificationBuilder(this,"com.bralarex.bestquotesever.notification.text")
                    .c(true)
                    .f(-1);


            newTaskNotifyingBuilder.t.when = System.currentTimeMillis();
            newTaskNotifyingBuilder.t.icon = R.drawable.ic_launcher_background;
            newTaskNotifyingBuilder.e(title);
            newTaskNotifyingBuilder.d(text);
            newTaskNotifyingBuilder.i = NotificationBuilder.b("Info");
            Random random = new Random();
            // nextInt can return any int, including negatives. A repeated id would replace the
            // earlier notification instead of adding a new one.
            int NOTIFICATION_ID =  random.nextInt();
            mNotificationManager.notify(NOTIFICATION_ID, newTaskNotifyingBuilder.a());
            return;

        }
        Map<String, String> data = remoteMessage.t();

        // A missing "title" or "body" key yields null here.
        String title = data.get("title");
        String text = data.get("body");
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel("downloader.notificationusingfirebase.services.text","Notification", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Example Body");
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.enableLights(true);
            mNotificationManager.createNotificationChannel(channel);

        }
        NotificationBuilder newTaskNotifyingBuilder = (NotificationBuilder) new NotificationBuilder(this,"downloader.notificationusingfirebase.services.text")
                .c(true)
                .f(-1);


        newTaskNotifyingBuilder.t.when = System.currentTimeMillis();
        // This branch uses a different small icon from the notification-payload branch.
        newTaskNotifyingBuilder.t.icon = R.drawable.splash_icon;
        newTaskNotifyingBuilder.e(title);
        newTaskNotifyingBuilder.d(text);
        newTaskNotifyingBuilder.i = NotificationBuilder.b("Info");
        Random random = new Random();
        int NOTIFICATION_ID =  random.nextInt();
        mNotificationManager.notify(NOTIFICATION_ID, newTaskNotifyingBuilder.a());


    }


    @Override
    public void onNewToken(String s) {
        // The token is only logged; nothing here stores or sends it.
        Log.d("TOKENFIREBASE",s);
    }
}
