/*
 * Stand-in for KLog (not served here): the JSON logging this app calls. Valid JSON is indented
 * before it is written to the log; anything else is logged as given.
 */
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KLog {
    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    public static void json(String json) {
        json(DEFAULT_TAG, json);
    }

    public static void json(String tag, String json) {
        Log.d(tag == null ? DEFAULT_TAG : tag, indent(json));
    }

    private static String indent(String json) {
        if (json == null) {
            return "null";
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                return new JSONObject(text).toString(4);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(4);
            }
        } catch (JSONException e) {
            // Not valid JSON: logged unchanged.
        }
        return json;
    }
}
