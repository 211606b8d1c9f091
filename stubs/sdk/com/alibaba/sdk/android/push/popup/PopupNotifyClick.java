// Stand-in for Alibaba Cloud Push: only the members this app calls. There is no push server here.
package com.alibaba.sdk.android.push.popup;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads a notification-open out of an activity's intent: extras "title", "summary" and "ext" (a
 * JSON object of strings). Only an intent with "ext" counts as one; it goes to the listener.
 */
public class PopupNotifyClick {
    private final PopupNotifyClickListener listener;

    public PopupNotifyClick(PopupNotifyClickListener listener) {
        this.listener = listener;
    }

    public void onCreate(Activity activity, Intent intent) {
        onNewIntent(intent);
    }

    public void onNewIntent(Intent intent) {
        String ext = intent == null ? null : intent.getStringExtra("ext");
        if (ext == null || listener == null) {
            return;
        }
        Map<String, String> extraMap = new HashMap<>();
        try {
            JSONObject json = new JSONObject(ext);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extraMap.put(key, json.optString(key));
            }
        } catch (JSONException e) {
            return;
        }
        listener.onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"), extraMap);
    }
}
