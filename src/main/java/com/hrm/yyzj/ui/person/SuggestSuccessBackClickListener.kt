/*
 * Closes SuggestSuccessActivity when the back arrow is tapped, unless the tap falls within
 * interval milliseconds of the shared lastClickTime.
 */
package com.hrm.yyzj.ui.person

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout

import com.hrm.yyzj.lastClickTime

class SuggestSuccessBackClickListener(private val interval: Long, private val target: View, private val activity: SuggestSuccessActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval || target is Checkable) {
            lastClickTime = currentTime
            (target as FrameLayout).run {
                // No setResult is called, so the caller receives RESULT_CANCELED rather than 1 or
                // 2.
                activity.finish()
            }
        }
    }
}
