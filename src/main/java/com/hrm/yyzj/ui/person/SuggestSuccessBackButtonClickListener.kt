/*
 * Finishes SuggestSuccessActivity with result code 1 when the back button is tapped, skipping taps
 * that fall within interval milliseconds of the shared lastClickTime.
 */
package com.hrm.yyzj.ui.person

import android.view.View
import android.widget.Checkable

import com.ck.baseresoure.view.shape.SuperTextView
import com.hrm.yyzj.lastClickTime

class SuggestSuccessBackButtonClickListener(
    private val interval: Long,
    private val target: View,
    private val activity: SuggestSuccessActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval || target is Checkable) {
            lastClickTime = currentTime
            (target as SuperTextView).run {
                //返回码 1 为退出页面
                activity.setResult(1)
                // setResult has to run before finish, because the result is delivered to the
                // caller when the activity finishes.
                activity.finish()
            }
        }
    }
}
