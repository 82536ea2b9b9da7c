/*
 * Stores the latest push token in its own minovex_push_debug preferences file and shows it as
 * selectable text on a plain debug screen.
 */
package com.minovex.push.debug;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.minovex.push.PushSdk;

/**
 * Debug screen that shows the last push token saved by MinovexPushService.onNewToken.
 */
public class PushDebugActivity extends Activity {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("minovex_push_debug", Context.MODE_PRIVATE);
    }

    /**
     * Uses PushSdk's application context so it can run outside an Activity; PushSdk.init must have
     * run first.
     */
    public static void saveToken(String token) {
        prefs(PushSdk.getContext()).edit().putString("token", token).apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same preferences file through the activity's own context, since both contexts
        // belong to one package.
        String token = prefs(this).getString("token", null);
        TextView view = new TextView(this);
        // Selectable so the token can be copied off the screen.
        view.setTextIsSelectable(true);
        view.setText(token == null ? "No push token saved yet." : "Push token:\n" + token);
        setContentView(view);
    }
}
