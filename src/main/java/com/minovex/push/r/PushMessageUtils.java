/*
 * Static readers for the string extras of a delivered data message, each turning an absent key
 * into a fixed answer, plus a check that a notification on a given channel can be shown.
 */
package com.minovex.push.r;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/**
 * Reads the data message's keys from its intent.
 */
public class PushMessageUtils {
    public static String getMessageId(Intent intent) {
        return intent.getStringExtra("msg_id");
    }

    /** The absolute deadline in epoch millis, or -1 (no expiry) when absent or not a number. */
    public static long getTtl(Intent intent) {
        try {
            // Long.parseLong throws NumberFormatException on null as well as on bad text, so
            // "12345" gives 12345 while a missing key or "12s" gives -1.
            return Long.parseLong(intent.getStringExtra("ttl_ts"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static boolean isCommandType(Intent intent) {
        // Compared from the constant side, so a missing type is simply not a command.
        return "command".equals(intent.getStringExtra("type"));
    }

    public static String getData(Intent intent) {
        String data = intent.getStringExtra("data");
        // Empty rather than null, so callers can pass it straight into a report.
        return data == null ? "" : data;
    }

    /** Notifications are enabled for the app and the channel is not blocked. */
    public static boolean hasNotificationPermission(Context context, String channelId) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        // With notifications on and the channel at IMPORTANCE_NONE the answer is false; with
        // notifications off it is false whatever the channel.
        return manager.areNotificationsEnabled()
                && (channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE);
    }
}
