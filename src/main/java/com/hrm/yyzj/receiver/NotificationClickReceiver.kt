/*
 * On any broadcast, starts the app by one of two paths, depending on Utils.isAppRunning for this
 * package. If it is running, MainActivity starts in a new task. Otherwise the package's launch
 * intent is used, with reset-if-needed flags and Constants.ISNOTIFYCLICKED set to true. A null
 * context does nothing.
 */
package com.hrm.yyzj.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.hrm.yyzj.ui.home.MainActivity
import com.hrm.yyzj.util.Constants
import com.hrm.yyzj.util.Utils

//点击通知，杀死程序或者在前台，跳到首页
class NotificationClickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            if (Utils.isAppRunning(context.packageName,context)){
                Intent(context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }.apply {
                    context.startActivity(this)
                }
            }else{
                // getLaunchIntentForPackage can return null; the safe calls then skip setting the
                // flags and the extra.
                context.packageManager.getLaunchIntentForPackage(context.packageName).apply {
                    this?.flags = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_TASK
                }.apply {
                    this?.putExtra(Constants.ISNOTIFYCLICKED,true)
                }.apply {
                    context.startActivity(this)
                }
            }

        }
    }

}
