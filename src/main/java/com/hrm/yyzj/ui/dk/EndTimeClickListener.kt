/*
 * Opens the end-time picker only once a leave type and a start time are chosen and the chosen
 * type's unit does not fix the end time. Each failed check shows a toast and stops the click.
 */
package com.hrm.yyzj.ui.dk

import android.view.View
import android.widget.Checkable
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.HolidayBalanceBean

internal class EndTimeClickListener(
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

            if (activity.currentType == -1) {
                activity.showToast("请选择请假类型")
                return
            }

            if (activity.startYear == -1) {
                activity.showToast("请选择开始时间")
                return
            }

            // currentType indexes typeData. A unit equal to unitTime makes the toast report that
            // the end time is already fixed for that type.
            if ((activity.typeData[activity.currentType] as HolidayBalanceBean).unit == activity.unitTime) {
                activity.showToast("该假期类型结束时间已固定")
                return
            }

            activity.showEndTime()
        }
    }
}
