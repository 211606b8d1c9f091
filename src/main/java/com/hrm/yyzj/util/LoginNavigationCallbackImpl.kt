/*
 * Implements ARouter's NavigationCallback with empty handlers, so navigations given it react to no
 * arrival, found, interrupt or lost event.
 */
package com.hrm.yyzj.util

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback

class LoginNavigationCallbackImpl : NavigationCallback {
    override fun onArrival(postcard: Postcard?) {
    }

    override fun onFound(postcard: Postcard?) {
    }

    override fun onInterrupt(postcard: Postcard?) {
    }

    override fun onLost(postcard: Postcard?) {
    }
}
