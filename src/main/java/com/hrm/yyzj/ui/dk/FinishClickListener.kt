/*
 * Closes the leave screen on click. The debounce uses the shared lastClickTime, so a click
 * accepted by any listener within clickInterval blocks this one, unless the target is Checkable.
 */
package com.hrm.yyzj.ui.dk

import android.view.View
import android.widget.Checkable
import com.hrm.yyzj.lastClickTime

internal class FinishClickListener(
    private val clickInterval: Long,
    private val target: View,
    private val activity: HolidayGoActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {

        val currentClickTime = System.currentTimeMillis()

        if (currentClickTime - lastClickTime > clickInterval ||
            target is Checkable
        ) {

            lastClickTime = currentClickTime

            activity.finish()
        }
    }
}
