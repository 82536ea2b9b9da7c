/*
 * Posts the request data to /push/token through PushReporter.
 */
package com.minovex.push.o;

import android.content.Context;

import com.minovex.push.data.PushRequestData;
import com.minovex.push.r.PushReporter;

/**
 * Uploads the request data (token, package, version) to the push server.
 */
public class TokenUploader {
    public TokenUploader(Context context) {
    }

    public void upload(PushRequestData data) {
        // The method reference builds the JSON when the queued task runs, so a token set in
        // between is included.
        PushReporter.post("/push/token", data::toJson);
    }
}
