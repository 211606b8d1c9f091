/*
 * Dismisses the BaseDialog held in dialogRef, but only when more than interval milliseconds have
 * passed since the last accepted click in the shared lastClickTime, or when the clicked view is
 * Checkable.
 */
package com.hrm.yyzj.ui.shop

import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.lastClickTime
import kotlin.jvm.internal.Ref

/**
 * 功能：点击事件监听器，带双击过滤功能
 * 说明：防止快速点击触发多次事件，带双击过滤
 */
class BottomDialogButtonClickListener(
    private val interval: Long,
    private val clickedView: View,
    private val dialogRef: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // For example, with interval 500 and lastClickTime 1000, a click at 1300 gives 300, which
        // is not over 500, so it is ignored unless the view is Checkable.
        if (currentTime - lastClickTime > interval || clickedView is Checkable) {
            lastClickTime = currentTime

            // This cast throws unless the listener is attached to a Button.
            val v = clickedView as Button
            (dialogRef.element as BaseDialog).dismiss()
        }
    }
}
