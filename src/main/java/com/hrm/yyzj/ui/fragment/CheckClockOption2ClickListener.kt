/*
 * Writes 2 into the shared option holder, starts clocking with choice 2 and dismisses the dialog,
 * once the shared tap throttle passes.
 */
package com.hrm.yyzj.ui.fragment

import android.view.View
import android.widget.Checkable
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.lastClickTime
import kotlin.jvm.internal.Ref

class CheckClockOption2ClickListener(
    private val time: Long,
    private val target: View,
    private val option: Ref.IntRef,
    private val fragment: HomeFragment,
    private val dialog: Ref.ObjectRef<out BaseDialog?>
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: time 1000, last accepted tap at 5000, this tap at 5600; 600 is not above 1000,
        // so nothing happens unless target is Checkable.
        if (currentTimeMillis - lastClickTime > time || target is Checkable) {
            lastClickTime = currentTimeMillis
            option.element = 2
            fragment.startClock(2)
            // dialog.element must be set before the tap, or !! throws.
            dialog.element!!.dismiss()
        }
    }

}
