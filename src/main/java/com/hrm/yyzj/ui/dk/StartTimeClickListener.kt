/*
 * Debounced click handler that calls showStartTime with no preconditions. The end-time listener,
 * by contrast, needs a leave type and start year first.
 */
package com.hrm.yyzj.ui.dk

import android.view.View
import android.widget.Checkable
import com.hrm.yyzj.lastClickTime

internal class StartTimeClickListener(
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

            activity.showStartTime()
        }
    }
}
