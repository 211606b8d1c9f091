/*
 * Gates ARouter navigation on login. A route whose extra equals ARouterUtils.LOGIN_NEED continues
 * only when isLogin() is true; otherwise the navigation is interrupted and the login route opens
 * with the original extras. Every other route continues unchanged.
 */
package com.hrm.yyzj.ui.login

import android.content.Context

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.hrm.yyzj.isLogin
import com.hrm.yyzj.util.ARouterUtils

@Interceptor(priority = 1)
class LoginInterceptor : IInterceptor {
    var context: Context? = null

    /**
     * Stores the context that process needs to open the login route; process throws there if it is
     * still null.
     */
    override fun init(context: Context?) {
        this.context = context
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        // routes marked with extra 888 require a logged-in user
        if (postcard?.extra == ARouterUtils.LOGIN_NEED) {
            if (isLogin()) {
                callback?.onContinue(postcard)
            } else {
                callback?.onInterrupt(null)
                // The original extras are forwarded to the login route and must not be null.
                ARouterUtils.jumpBundle(context!!, "/fyw/app/login", postcard?.extras!!)
            }
        } else {
            callback?.onContinue(postcard)
        }
    }
}
