/*
 * Closes SettingActivity when the back arrow is tapped, unless the tap falls within interval
 * milliseconds of the last accepted click in the shared lastClickTime.
 */
package com.hrm.yyzj.ui.person

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout

import com.hrm.yyzj.lastClickTime

class SettingBackClickListener(private val interval: Long, private val target: View, private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval || target is Checkable) {
            lastClickTime = currentTime
            (target as FrameLayout).run {
                activity.finish()
            }
        }
    }
}
