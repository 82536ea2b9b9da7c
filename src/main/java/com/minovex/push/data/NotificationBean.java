/*
 * Builds a PushMessage from a delivered data message's intent: the ids and text come from its
 * string extras, and every extra is passed on for the tap.
 */
package com.minovex.push.data;

import android.content.Intent;
import android.os.Bundle;

import com.minovex.push.n.PushMessage;

/**
 * A remote push message, read from the data message's extras; all of them go to the app on a tap.
 */
public class NotificationBean extends PushMessage {
    public NotificationBean(Intent intent) {
        super(intent.getStringExtra("push_id"), intent.getStringExtra("content_id"),
                intent.getStringExtra("title"), intent.getStringExtra("content"),
                intent.getExtras() == null ? new Bundle() : intent.getExtras());
    }
}
