/*
 * Closes the result dialog on tap, using the same shared lastClickTime throttle as the other
 * listeners in this package. The dialog arrives through a Ref holder that must hold a BaseDialog
 * before the tap.
 */
package com.hrm.yyzj.ui.dk

import android.view.View
import android.widget.Checkable

import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.lastClickTime

import kotlin.jvm.internal.Ref

//点击过滤
class ResultDialogDismissListener(
    private val interval:Long,
    private val target: View,
    private val dialogRef: Ref.ObjectRef<Any?>
) : View.OnClickListener {

    /**
     * The tap passes if more than interval ms have passed since the last accepted tap, or if the
     * target is Checkable.
     */
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > interval || target is Checkable) {
            lastClickTime = currentTimeMillis

            (dialogRef.element as BaseDialog).dismiss()

        }
    }
}
