// Stand-in for Alibaba Cloud Push: only the members this app calls. There is no push server here.
package com.alibaba.sdk.android.push;

/** The answer to a push-service call. */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
