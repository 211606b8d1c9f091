/*
 * Applies the same throttle through the shared lastClickTime, then dismisses the dialog in
 * dialogRef; dialogRef.element must already hold a BaseDialog when the click comes, because the
 * cast is not null-safe.
 */
package com.hrm.yyzj.ui.shop

import android.view.View
import android.widget.Checkable
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.lastClickTime
import kotlin.jvm.internal.Ref

/**
 * 功能：点击事件监听器，带双击过滤功能
 * 说明：防止快速点击触发多次事件，带双击过滤
 */
class BottomDialogDismissClickListener(
    private val interval: Long,
    private val clickedView: View,
    private val dialogRef: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval || clickedView is Checkable) {
            lastClickTime = currentTime

            (dialogRef.element as BaseDialog).dismiss()
        }
    }
}
