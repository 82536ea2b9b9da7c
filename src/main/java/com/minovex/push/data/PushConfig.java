/*
 * Process-wide singleton that holds the push switch in the minovex_push preferences file and the
 * request data in memory.
 */
package com.minovex.push.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.minovex.push.PushSdk;

/**
 * The game's push switch, kept in SharedPreferences and on by default, and the request data that
 * PushSdk.init builds.
 */
public class PushConfig {
    private static final PushConfig INSTANCE = new PushConfig();
    /**
     * Stays null until PushSdk.init sets it, and also stays null when init's package lookup fails.
     */
    private PushRequestData requestData;

    public static PushConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Reads PushSdk's context on each call, so isEnabled and setEnabled need PushSdk.init to
        // have run.
        return PushSdk.getContext().getSharedPreferences("minovex_push", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs().getBoolean("enabled", true);
    }

    public void setEnabled(boolean enabled) {
        // apply writes to disk in the background, but a following isEnabled already sees the new
        // value.
        prefs().edit().putBoolean("enabled", enabled).apply();
    }

    public PushRequestData getRequestData() {
        return requestData;
    }

    public void setRequestData(PushRequestData requestData) {
        this.requestData = requestData;
    }
}
