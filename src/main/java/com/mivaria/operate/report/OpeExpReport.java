/*
 * Builds one log record. Every setter goes through putExtra into a single JSONObject and returns
 * this, so calls can be chained. report logs the whole object at error level under AlLog's tag. A
 * put that fails is logged and skipped, not thrown, so one bad value never breaks the chain.
 */
package com.mivaria.operate.report;

import android.app.Activity;
import android.content.Intent;

import com.mivaria.operate.support.AlLog;
import com.mivaria.operate.support.Misc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A record of something that went wrong or is worth counting; report() writes it to the log as
 * one JSON line (there is no collection server).
 */
public class OpeExpReport {

    private final JSONObject record = new JSONObject();

    public OpeExpReport setEvent(String event) {
        return putExtra("event", event);
    }

    public OpeExpReport setIntent(Intent intent) {
        // Stores the intent's action, package and extras as a nested object.
        return putExtra("intent", Misc.toJSONObject(intent));
    }

    public OpeExpReport setException(Exception e) {
        // String.valueOf keeps the exception's class and message, and gives the text null for a
        // null exception.
        return putExtra("exception", String.valueOf(e));
    }

    public OpeExpReport setSource(String source) {
        return putExtra("source", source);
    }

    public OpeExpReport setCode(int code) {
        return putExtra("code", code);
    }

    public OpeExpReport setMessage(String message) {
        return putExtra("message", message);
    }

    public OpeExpReport setActivity(Activity activity) {
        // Only the simple class name is kept, not the activity itself.
        return putExtra("activity", activity.getClass().getSimpleName());
    }

    public OpeExpReport putExtra(String key, Object value) {
        try {
            // JSONObject.put throws for NaN or infinite numbers, and a null value removes the key.
            record.put(key, value);
        } catch (JSONException e) {
            AlLog.e("OpeExpReport %s: %s", key, e);
        }
        return this;
    }

    public void report() {
        // Every call logs the current record, so calling report twice logs it twice.
        AlLog.e("report %s", record);
    }
}
