// Stand-in for Alibaba Cloud Push: only the members this app calls. There is no push server here.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Gives the device's CloudPushService. Before init every call fails; after it, calls succeed at
 * once, aliases and the channel switch are kept in memory, and the device id is a random id kept
 * in the app's preferences.
 */
public final class PushServiceFactory {

    private static final Service SERVICE = new Service();

    private PushServiceFactory() {
    }

    public static void init(PushInitConfig config) {
        SharedPreferences preferences = config.application.getSharedPreferences("cloud_push", Context.MODE_PRIVATE);
        String id = preferences.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("deviceId", id).apply();
        }
        SERVICE.deviceId = id;
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static final class Service implements CloudPushService {
        String deviceId;
        final Set<String> aliases = new HashSet<>();
        boolean channelOn = true;

        private boolean ready(CommonCallback callback) {
            if (deviceId == null && callback != null) {
                callback.onFailed("-1", "push service not initialised");
            }
            return deviceId != null;
        }

        private static void ok(CommonCallback callback) {
            if (callback != null) {
                callback.onSuccess("success");
            }
        }

        /**
         * The real SDK registers the device with Alibaba's push servers over the network and
         * answers through the callback later; this stub sends nothing and answers inside the call.
         */
        @Override
        public void register(Context context, CommonCallback callback) {
            if (ready(callback)) {
                ok(callback);
            }
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        @Override
        public void addAlias(String alias, CommonCallback callback) {
            if (ready(callback)) {
                aliases.add(alias);
                ok(callback);
            }
        }

        @Override
        public void removeAlias(String alias, CommonCallback callback) {
            if (ready(callback)) {
                if (alias == null) {
                    aliases.clear();
                } else {
                    aliases.remove(alias);
                }
                ok(callback);
            }
        }

        @Override
        public void turnOnPushChannel(CommonCallback callback) {
            if (ready(callback)) {
                channelOn = true;
                ok(callback);
            }
        }

        @Override
        public void turnOffPushChannel(CommonCallback callback) {
            if (ready(callback)) {
                channelOn = false;
                ok(callback);
            }
        }
    }
}
