package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Crashlytics, which is not served: a recorded exception is logged with its stack
 * trace under the tag FirebaseCrashlytics instead of being sent.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /**
     * Needs no initialized FirebaseApp, unlike the real getInstance, which fails without one.
     */
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "recordException", throwable);
    }
}
