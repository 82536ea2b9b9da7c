/*
 * Thin wrapper over android.util.Log with one fixed tag.
 */
package com.minovex.push.r;

import android.util.Log;

/**
 * The SDK's log, under the tag MinovexPush.
 */
public class PushLog {
    private static final String TAG = "MinovexPush";

    public static boolean isDebug() {
        // Log.isLoggable defaults to INFO for a tag, so this is false unless the tag's level is
        // lowered through a system property.
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
