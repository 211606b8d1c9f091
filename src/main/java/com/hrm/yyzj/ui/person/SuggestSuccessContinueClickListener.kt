/*
 * Finishes SuggestSuccessActivity with result code 2 when the continue button is tapped, skipping
 * taps that fall within interval milliseconds of the shared lastClickTime.
 */
package com.hrm.yyzj.ui.person

import android.view.View
import android.widget.Checkable

import com.ck.baseresoure.view.shape.SuperTextView
import com.hrm.yyzj.lastClickTime

class SuggestSuccessContinueClickListener(
    private val interval: Long,
    private val target: View,
    private val activity: SuggestSuccessActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval || target is Checkable) {
            lastClickTime = currentTime
            (target as SuperTextView).run {
                //返回码 2 为继续反馈
                activity.setResult(2)
                // finish follows setResult so that code 2 reaches the caller.
                activity.finish()
            }
        }
    }
}
