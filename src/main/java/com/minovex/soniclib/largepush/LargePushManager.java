/*
 * All state lives in the large_push preferences file: a boolean test switch that defaults to
 * false, the raw remote JSON under one key, and raw local JSON under a key built from its ids. The
 * getters parse the stored text into a LargePushData on each call. They return null when no entry
 * exists or when it doesn't parse.
 */
package com.minovex.soniclib.largepush;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the large-push state that the game hands in: the test switch, the remote large-push data
 * (one entry) and the local large-push data keyed by push id and content id. The data comes as
 * JSON (title, content; local ones also push_id and content_id).
 */
public class LargePushManager {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("large_push", Context.MODE_PRIVATE);
    }

    public static boolean isLargePushTest(Context context) {
        return prefs(context).getBoolean("test", false);
    }

    public static void setLargePushTest(Context context, boolean test) {
        prefs(context).edit().putBoolean("test", test).apply();
    }

    public static void setLargeRemotePushData(Context context, String json) {
        // Stores the text without parsing it; passing null removes the entry, which the tests use
        // to clear it.
        prefs(context).edit().putString("remote", json).apply();
    }

    /** The stored remote data, or null when nothing is stored. */
    public static LargePushData getLargeRemotePushData(Context context) {
        return LargePushData.parse(prefs(context).getString("remote", null));
    }

    public static void setLargeLocalPushData(Context context, String json) throws JSONException {
        // Parsed only to read the ids: getString throws JSONException when push_id or content_id
        // is missing, and then nothing is stored.
        JSONObject data = new JSONObject(json);
        // A later call with the same ids overwrites the earlier entry.
        prefs(context).edit().putString(localKey(data.getString("push_id"), data.getString("content_id")), json).apply();
    }

    /** The local data stored under these ids, or null when nothing is stored. */
    public static LargePushData getLargeLocalPushData(Context context, String pushId, String contentId) {
        return LargePushData.parse(prefs(context).getString(localKey(pushId, contentId), null));
    }

    private static String localKey(String pushId, String contentId) {
        // For push_id p3 and content_id c3 the key is local_p3_c3.
        return "local_" + pushId + "_" + contentId;
    }
}
