// Stand-in for Alibaba Cloud Push: only the members this app calls. There is no push server here.
package com.alibaba.sdk.android.push;

import android.content.Context;

/** The push channel of this device. */
public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    /** This device's push id; null before PushServiceFactory.init. */
    String getDeviceId();

    void addAlias(String alias, CommonCallback callback);

    /** A null alias removes every alias of the device. */
    void removeAlias(String alias, CommonCallback callback);

    void turnOnPushChannel(CommonCallback callback);

    void turnOffPushChannel(CommonCallback callback);
}
