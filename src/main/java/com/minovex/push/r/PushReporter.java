/*
 * Sends JSON POST requests to the push server. post checks the address on the caller's thread,
 * then queues the connection, the body building and the status check on the ThreadPool.
 * reportResult is one such report, carrying a message's result code; PushStatistics and
 * TokenUploader call post directly.
 */
package com.minovex.push.r;

import com.minovex.push.PushSdk;
import com.minovex.push.p.ThreadPool;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends to the push server on the ThreadPool. Failures are logged, never thrown; before
 * PushSdk.init there is no server address and a report is only logged.
 */
public class PushReporter {
    public static void reportResult(String messageId, int code) {
        post("/push/result", () -> new JSONObject().put("msg_id", messageId).put("code", code));
    }

    /** Builds the body as the request is sent, on the ThreadPool. */
    public interface Body {
        JSONObject build() throws Exception;
    }

    public static void post(String path, Body body) {
        // Read at call time, so a post made before PushSdk.init is logged and dropped, not queued
        // for later.
        String server = PushSdk.getServerUrl();
        if (server == null) {
            PushLog.error("PushReporter: no push server, not sent to " + path);
            return;
        }
        ThreadPool.execute(() -> {
            try {
                // The request goes to the server address with the path appended unchanged, such as
                // /push/token.
                HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    // body.build runs here, so an exception from it is caught below like a network
                    // failure, and no body is written.
                    out.write(body.build().toString().getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                connection.disconnect();
                // Only 200 counts as success; any other status, including other 2xx codes, is only
                // logged, and the response body is never read.
                if (status != HttpURLConnection.HTTP_OK) {
                    PushLog.error("PushReporter: " + path + " answered " + status);
                }
            } catch (Exception e) {
                PushLog.error("PushReporter: " + path + " failed: " + e);
            }
        });
    }
}
