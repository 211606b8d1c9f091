// Stand-in for Alibaba Cloud Push: only the members this app calls. There is no push server here.
package com.alibaba.sdk.android.push.notification;

import android.util.SparseArray;

/** Keeps the app's notification styles by id. */
public final class CustomNotificationBuilder {
    private static final CustomNotificationBuilder INSTANCE = new CustomNotificationBuilder();
    private final SparseArray<BasicCustomPushNotification> styles = new SparseArray<>();

    private CustomNotificationBuilder() {
    }

    public static CustomNotificationBuilder getInstance() {
        return INSTANCE;
    }

    public boolean setCustomNotification(int id, BasicCustomPushNotification notification) {
        if (notification == null) {
            return false;
        }
        styles.put(id, notification);
        return true;
    }
}
