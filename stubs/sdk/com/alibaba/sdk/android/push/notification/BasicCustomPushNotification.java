// Stand-in for Alibaba Cloud Push: only the members this app calls. There is no push server here.
package com.alibaba.sdk.android.push.notification;

/** A notification style for pushes. */
public class BasicCustomPushNotification {
    private boolean buildWhenAppInForeground = true;

    public boolean getBuildWhenAppInForeground() {
        return buildWhenAppInForeground;
    }

    public void setBuildWhenAppInForeground(boolean build) {
        buildWhenAppInForeground = build;
    }
}
