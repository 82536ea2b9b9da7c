/*
 * Immutable base class of the pushes PushNotifier posts. Subclasses decide how the fields and the
 * tap extras are filled, either from a delivered intent or from the game's arguments.
 */
package com.minovex.push.n;

import android.os.Bundle;

/**
 * A message that PushNotifier posts: its ids, its text, and the extras that a tap hands to the app.
 */
public abstract class PushMessage {
    private final String pushId;
    private final String contentId;
    private final String title;
    private final String content;
    /**
     * Stored by reference and returned as is by getExtras, so PushNotifier puts exactly these keys
     * on the tap intent; for NotificationBean that is every extra of the delivered intent.
     */
    private final Bundle extras;

    protected PushMessage(String pushId, String contentId, String title, String content, Bundle extras) {
        this.pushId = pushId;
        this.contentId = contentId;
        this.title = title;
        this.content = content;
        this.extras = extras;
    }

    public String getPushId() {
        return pushId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Bundle getExtras() {
        return extras;
    }
}
