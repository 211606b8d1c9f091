// Stand-in for the EChat customer-service SDK: only the members this app calls. There is no chat service here.
package com.echatsoft.echatsdk.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.echatsoft.echatsdk.model.ChatParamConfig;
import com.echatsoft.echatsdk.utils.imageloader.EChatGlideImageLoader;

/** Keeps its settings; opening the chat screen only logs, as there is no chat service. */
public final class EChatSDK {
    private static final EChatSDK INSTANCE = new EChatSDK();
    private static boolean debug;
    private static String appId;
    private int orientation;
    private EChatGlideImageLoader imageLoader;

    private EChatSDK() {
    }

    public static void init(Application application, String id, String secret) {
        appId = id;
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static EChatSDK getInstance() {
        return INSTANCE;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setImageLoader(EChatGlideImageLoader loader) {
        imageLoader = loader;
    }

    public static void openEChatActivity(Context context, ChatParamConfig config) {
        Log.i("EChatSDK", "chat not available (app " + appId + "), tag " + config.getEchatTag());
    }
}
