/*
 * Builds a PushMessage for a notification the game raises itself. Its extras carry the same four
 * keys a remote data message uses, plus hms_source set to local, which marks the tap's extras as
 * coming from a local push.
 */
package com.minovex.push.m.f;

import android.os.Bundle;

import com.minovex.push.n.PushMessage;

/**
 * A local push that the game posts with PushNotifier.show(context, "local", data).
 */
public class LocalPushData extends PushMessage {
    public LocalPushData(String pushId, String contentId, String title, String content) {
        super(pushId, contentId, title, content, extras(pushId, contentId, title, content));
    }

    private static Bundle extras(String pushId, String contentId, String title, String content) {
        Bundle extras = new Bundle();
        extras.putString("push_id", pushId);
        extras.putString("content_id", contentId);
        extras.putString("title", title);
        extras.putString("content", content);
        extras.putString("hms_source", "local");
        return extras;
    }
}
