// Stand-in for Alibaba Cloud Push: only the members this app calls. There is no push server here.
package com.alibaba.sdk.android.push.popup;

import java.util.Map;

/** Told when the app was opened from a system notification. */
public interface PopupNotifyClickListener {
    void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
