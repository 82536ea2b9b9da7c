/*
 * Extension point that PushNotifier calls once per shown message while a provider is set, letting
 * the app put a full-screen activity in front of the tap intent; returning null also means no
 * full-screen intent.
 */
package com.minovex.push.normalfloat;

import android.content.Context;
import android.content.Intent;

import com.minovex.push.n.PushMessage;

/**
 * Gives PushNotifier the full-screen intent of a notification. baseIntent is the intent that a tap
 * opens; an intent that names no component means no full-screen intent.
 */
public abstract class FullScreenIntentProvider {
    public abstract Intent getIntent(Context context, Intent baseIntent, PushMessage message);
}
