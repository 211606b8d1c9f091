/*
 * Closes the popup dialog on a tap that clears the shared throttle, and does nothing else.
 */
package com.hrm.yyzj.ui.fragment

import android.view.View
import android.widget.Checkable
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.lastClickTime
import kotlin.jvm.internal.Ref

class ShowPopDismissClickListener(
    private val time: Long,
    private val target: View,
    private val dialog: Ref.ObjectRef<out BaseDialog?>
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time || target is Checkable) {
            lastClickTime = currentTimeMillis

            // dialog.element is read at tap time, so it must have been assigned by then, or !!
            // throws.
            dialog.element!!.dismiss()
        }
    }

}
