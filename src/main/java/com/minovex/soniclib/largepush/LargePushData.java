/*
 * Serializable holder for a large push's ids and text, parsed from JSON. Title and content are
 * fixed at parse time, while the ids can be filled in afterwards.
 */
package com.minovex.soniclib.largepush;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The large-push data that LargePushActivity shows, carried under large_push_data_key.
 */
public class LargePushData implements Serializable {
    private String pushId;
    private String contentId;
    private final String title;
    private final String content;

    LargePushData(JSONObject json) {
        // optString returns an empty string for a missing key, so no field is null after parsing;
        // remote data stored with only a title and content starts with empty ids.
        pushId = json.optString("push_id");
        contentId = json.optString("content_id");
        title = json.optString("title");
        content = json.optString("content");
    }

    static LargePushData parse(String json) {
        try {
            // Returns null for null input or for text that isn't a JSON object, so callers test
            // for null instead of catching.
            return json == null ? null : new LargePushData(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    public String getPushId() {
        return pushId;
    }

    /**
     * The stored remote JSON need not carry ids; in the tests the full-screen data ends up holding
     * the message's push id p1.
     */
    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
