/*
 * Posts a receive report with the message id, source and data to /push/receive through
 * PushReporter.
 */
package com.minovex.push.h;

import com.minovex.push.r.PushReporter;

import org.json.JSONObject;

/**
 * Tells the push server that a message was received.
 */
public class PushStatistics {
    public static void reportReceive(String messageId, String source, String data) {
        // The JSON is built later on the ThreadPool; when no server is set, the report is dropped
        // with a log line.
        PushReporter.post("/push/receive",
                () -> new JSONObject().put("msg_id", messageId).put("source", source).put("data", data));
    }
}
