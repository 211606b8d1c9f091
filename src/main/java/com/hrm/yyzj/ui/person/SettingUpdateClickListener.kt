/*
 * Opens UpdateActivity from the settings screen when the row is tapped, skipping taps that fall
 * within interval milliseconds of the last accepted click in the shared lastClickTime.
 */
package com.hrm.yyzj.ui.person

import android.content.Intent
import android.view.View
import android.widget.Checkable

import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.ui.view.FywTextView

class SettingUpdateClickListener(
    private val interval: Long,
    private val target: View,
    private val activity: SettingActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval || target is Checkable) {
            lastClickTime = currentTime
            (target as FywTextView).run {
                activity.startActivity(Intent(activity, UpdateActivity::class.java))
            }
        }
    }


}
