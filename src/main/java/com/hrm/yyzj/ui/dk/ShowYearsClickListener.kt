/*
 * Debounced click handler that calls the activity's showYears. It shares lastClickTime with the
 * other listeners in this package, so a recent accepted click on any of them suppresses it.
 */
package com.hrm.yyzj.ui.dk

import android.view.View
import android.widget.Checkable
import com.hrm.yyzj.lastClickTime

internal class ShowYearsClickListener(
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

            activity.showYears()
        }
    }
}
