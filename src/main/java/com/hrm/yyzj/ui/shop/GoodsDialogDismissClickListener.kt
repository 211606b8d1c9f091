/*
 * Handles the close button of the goods dialog: after the shared click throttle, it dismisses the
 * BaseDialog in dialogRef, and the safe call makes a null reference a no-op.
 */
package com.hrm.yyzj.ui.shop

import android.view.View
import android.widget.Checkable
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.lastClickTime
import kotlin.jvm.internal.Ref

/**
 * 功能：关闭按钮的点击事件
 */
class GoodsDialogDismissClickListener(
    private val interval: Long,
    private val clickedView: View,
    private val dialogRef: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval || clickedView is Checkable) {
            lastClickTime = currentTime

            (dialogRef.element as BaseDialog?)?.dismiss()
        }
    }
}
