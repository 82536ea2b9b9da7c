/*
 * Sets up the SDK once from the Application. It keeps the application context and reads the push
 * server address from the manifest meta-data key minovex.push.server. It builds the request data
 * from the package name and versionName for PushConfig, and creates the notification channel that
 * PushNotifier posts on. Other SDK classes read the context and the server address through the
 * static getters, so init must run before they are used.
 */
package com.minovex.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.minovex.push.data.PushConfig;
import com.minovex.push.data.PushRequestData;
import com.minovex.push.r.PushLog;

/**
 * Entry point of the push SDK; the app's Application calls init once at start.
 */
public class PushSdk {
    public static final String CHANNEL_ID = "minovex-hms-notification-channel-01";

    private static Context context;
    private static String serverUrl;

    public static void init(Context appContext) {
        // The application context is kept, not the one passed in, so the static field holds no
        // Activity; isInitialized becomes true here even if the package lookup below fails.
        context = appContext.getApplicationContext();
        try {
            PackageManager pm = context.getPackageManager();
            Bundle meta = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Missing meta-data or a missing key leaves serverUrl null, and PushReporter then only
            // logs instead of sending.
            serverUrl = meta == null ? null : meta.getString("minovex.push.server");
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            PushConfig.getInstance().setRequestData(new PushRequestData(context.getPackageName(), info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the request data stays unset, but the channel below is still created.
            PushLog.error("PushSdk: init " + e);
        }
        // Creating a channel whose id already exists keeps the user's settings for it, so init can
        // run on every start.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_HIGH);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static Context getContext() {
        return context;
    }

    /** The push server's address from the manifest, or null before init. */
    public static String getServerUrl() {
        return serverUrl;
    }
}
