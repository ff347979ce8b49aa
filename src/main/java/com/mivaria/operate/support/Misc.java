/*
 * Turns an intent into a JSONObject for the log: its action, its package and, when present, each
 * extra in string form.
 */
package com.mivaria.operate.support;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Misc {

    /**
     * The intent's action, package and extras, for the log.
     */
    public static JSONObject toJSONObject(Intent intent) {
        JSONObject json = new JSONObject();
        // A null intent gives an empty object instead of an error.
        if (intent == null) return json;
        try {
            // A null action or package leaves that key out, because put with null removes the key.
            json.put("action", intent.getAction()).put("package", intent.getPackage());
            Bundle extras = intent.getExtras();
            if (extras != null) {
                JSONObject values = new JSONObject();
                // String.valueOf keeps arrays and nested bundles as their toString text; nested
                // values are not walked.
                for (String key : extras.keySet()) values.put(key, String.valueOf(extras.get(key)));
                json.put("extras", values);
            }
        } catch (JSONException e) {
            // On a JSON error, whatever was put so far is kept and returned.
            AlLog.e("toJSONObject: %s", e);
        }
        return json;
    }
}
