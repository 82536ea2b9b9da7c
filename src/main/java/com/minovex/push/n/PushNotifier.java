/*
 * Process-wide singleton that turns a PushMessage into a notification. Each call takes a fresh id
 * and builds the tap intent from the launcher intent plus the message extras. It adds a
 * full-screen intent when the FullScreenIntentProvider set at start-up supplies one. The id serves
 * both as the notification id and as the PendingIntent request code.
 */
package com.minovex.push.n;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.minovex.push.PushSdk;
import com.minovex.push.normalfloat.FullScreenIntentProvider;
import com.minovex.push.r.PushLog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Posts push messages as notifications on the SDK's channel. A tap opens the app's launcher
 * activity with the message's extras.
 */
public class PushNotifier {
    private static final PushNotifier INSTANCE = new PushNotifier();
    /**
     * Ids start at 1 and count up for the life of the process, so each show posts a separate
     * notification instead of replacing an earlier one.
     */
    private final AtomicInteger nextId = new AtomicInteger(1);
    private FullScreenIntentProvider fullScreenIntentProvider;

    public static PushNotifier getInstance() {
        return INSTANCE;
    }

    public void setFullScreenIntentProvider(FullScreenIntentProvider provider) {
        fullScreenIntentProvider = provider;
    }

    public void show(Context context, String source, PushMessage message) {
        int id = nextId.getAndIncrement();
        // Assumes the package has a launcher activity; the tap and the full-screen base both start
        // from this intent.
        Intent tap = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        tap.putExtras(message.getExtras());
        // FLAG_IMMUTABLE is required for PendingIntents on newer Android releases;
        // FLAG_UPDATE_CURRENT replaces the extras of a matching earlier PendingIntent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        Notification.Builder builder = new Notification.Builder(context, PushSdk.CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, tap, flags));
        if (fullScreenIntentProvider != null) {
            Intent fullScreen = fullScreenIntentProvider.getIntent(context, tap, message);
            // A null result is treated the same as an intent with no component: the notification
            // gets no full-screen intent.
            if (fullScreen != null && fullScreen.getComponent() != null) {
                // The request code -id keeps this PendingIntent from matching the content one,
                // since PendingIntents compare request code and intent but not extras; for id 3
                // the codes are 3 and -3.
                builder.setFullScreenIntent(PendingIntent.getActivity(context, -id, fullScreen, flags), true);
            }
        }
        context.getSystemService(NotificationManager.class).notify(id, builder.build());
        PushLog.info("PushNotifier: show " + source + " notification " + id + " [" + message.getTitle() + "]");
    }
}
