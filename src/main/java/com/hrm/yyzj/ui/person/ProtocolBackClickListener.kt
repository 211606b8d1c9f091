/*
 * Closes ProtocolActivity when the back arrow is tapped, unless the tap falls within interval
 * milliseconds of the last accepted click recorded in the shared lastClickTime.
 */
package com.hrm.yyzj.ui.person

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout

import com.hrm.yyzj.lastClickTime

class ProtocolBackClickListener(private val interval: Long, private val target: View, private val activity: ProtocolActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // With interval 300 and an accepted click at 1000, a tap at 1200 is ignored and a tap at
        // 1400 is accepted; Checkable targets skip the check.
        if (currentTime - lastClickTime > interval || target is Checkable) {
            lastClickTime = currentTime
            (target as FrameLayout).run {
                activity.finish()
            }
        }
    }
}
