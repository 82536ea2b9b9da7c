/*
 * Holds the package name and version, fixed at construction, plus a token set later, and turns all
 * three into the JSON body of the token upload.
 */
package com.minovex.push.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the token upload sends to the push server: the token, the package and its version.
 */
public class PushRequestData {
    private final String packageName;
    private final String version;
    private String token;

    public PushRequestData(String packageName, String version) {
        this.packageName = packageName;
        this.version = version;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public JSONObject toJson() throws JSONException {
        // The org.json put drops a key whose value is null, so before setToken the body has no
        // token key.
        return new JSONObject().put("token", token).put("package", packageName).put("version", version);
    }
}
