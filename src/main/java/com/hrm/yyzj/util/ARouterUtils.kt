/*
 * Wraps ARouter navigation to a route path string in single calls, each building a postcard,
 * calling setTimeout(1) and navigating with a new LoginNavigationCallbackImpl. jump goes through
 * jumpWithFlag, the bundle variants copy a Bundle into the postcard with with(bundle), and the
 * result variants pass an Activity and a request code so the result can come back to that
 * Activity.
 */
package com.hrm.yyzj.util

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter

class ARouterUtils {
    companion object {
        const val SOCIAL = "/fyw/app/sb"
        const val SALARYCONTENT = "/fyw/app/salary_content"
        const val SALARYLIST = "/fyw/app/salary_list"
        const val PERSONAL = "/fyw/app/personal"
        const val LOGIN ="/fyw/app/login"
        const val KF5ENTER ="/fyw/kf5/kf"
        const val LOGIN_NEED = 888
        fun jump(context: Context, path: String) {
            // Delegates with a flag argument of -1, so any change to jumpWithFlag's chain also
            // applies here.
            jumpWithFlag(context, path, -1)
        }

        fun jumpBundle(context: Context, path: String, bundle: Bundle) {
            ARouter.getInstance()
                .build(path)
                .setTimeout(1)
                .with(bundle)
            .withString("age", "27")
                .navigation(context, LoginNavigationCallbackImpl())
        }

        fun jumpResult(context: Activity, req:Int,path: String) {
            ARouter.getInstance()
                .build(path)
                .setTimeout(1)
                .navigation(context,req,LoginNavigationCallbackImpl())
        }
        /**
         * Takes the path before the request code, the reverse of jumpResult's order, so callers
         * must not swap them.
         */
        fun jumpResultBundle(context: Activity, path: String, req: Int,bundle: Bundle) {
            ARouter.getInstance()
                .build(path)
                .setTimeout(1)
                .with(bundle)
                .navigation(context, req, LoginNavigationCallbackImpl())
        }
        fun jumpWithFlag(context: Context, path: String, flag: Int) {
            ARouter.getInstance()
                .build(path)
                .withFlags(flag)
                .setTimeout(1)
            .navigation(context,LoginNavigationCallbackImpl())
        }
    }
}
