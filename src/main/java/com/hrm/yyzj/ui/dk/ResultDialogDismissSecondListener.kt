/*
 * Closes the dialog held in dialogRef on tap, behind the lastClickTime throttle that the listeners
 * in this package share. The holder must already contain a BaseDialog when the tap arrives.
 */
package com.hrm.yyzj.ui.dk

import android.view.View
import android.widget.Checkable

import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.lastClickTime

import kotlin.jvm.internal.Ref

//点击过滤
class ResultDialogDismissSecondListener(
    private val interval:Long,
    private val target: View,
    private val dialogRef: Ref.ObjectRef<Any?>
) : View.OnClickListener {

    /**
     * A Checkable target bypasses the time check; otherwise, a tap within interval ms of the last
     * accepted one is dropped.
     */
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > interval || target is Checkable) {
            lastClickTime = currentTimeMillis
            (dialogRef.element as BaseDialog).dismiss()

        }
    }
}
