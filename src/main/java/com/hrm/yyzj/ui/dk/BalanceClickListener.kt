/*
 * On a debounced click, shows loading and requests the holiday balance list for the current user's
 * ID number through the screen's view model.
 */
package com.hrm.yyzj.ui.dk

import android.view.View
import android.widget.Checkable
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.userBean

internal class BalanceClickListener(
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

            activity.showLoading()
            (activity.mViewModel as DkViewModel).getHolidayBalanceList(userBean?.idNumber)
        }
    }
}
