/*
 * Handles the confirm tap of the start-time picker: it copies the five wheel selections into the
 * activity's start fields, closes the dialog and shows the start on screen. Only when the selected
 * leave type's unit is unitTime does it also derive the end as the start plus half of workDayHour.
 * In that case it writes the result back into the activity's end fields and label, then requests
 * the holiday distance. For the other units nothing is sent from here, so the request waits for
 * the end-time confirm. Taps are throttled through the shared lastClickTime stamp.
 */
package com.hrm.yyzj.ui.dk

import android.view.View
import android.widget.Checkable

import com.ck.baseresoure.view.dialog.BaseDialog
import com.ck.baseresoure.view.wheel.view.WheelView
import com.hrm.yyzj.R
import com.hrm.yyzj.fillZero
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.HolidayBalanceBean
import com.hrm.yyzj.model.bean.HolidayWheelBean
import com.hrm.yyzj.ui.view.FywTextView

import java.util.Calendar

import kotlin.jvm.internal.Ref

//点击过滤
class StartTimeSaveClickListener(
    private val interval:Long,
    private val target: View,
    private val activity: HolidayGoActivity,
    private val yearWheelRef: Ref.ObjectRef<Any?>,
    private val monthWheelRef: Ref.ObjectRef<Any?>,
    private val dayWheelRef: Ref.ObjectRef<Any?>,
    private val hourWheelRef: Ref.ObjectRef<Any?>,
    private val minuteWheelRef: Ref.ObjectRef<Any?>,
    private val dialogRef: Ref.ObjectRef<Any?>
) : View.OnClickListener {

    /**
     * Accepts the tap only if more than interval ms have passed since the last accepted tap, or if
     * the target is Checkable.
     */
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > interval || target is Checkable) {
            lastClickTime = currentTimeMillis
            // Each wheel's currentItem indexes the matching activity list, so the lists and the
            // wheels must stay aligned, or the lookup reads the wrong value or throws.
            activity.startYear = (activity.yearDatas[(yearWheelRef.element as WheelView).currentItem] as HolidayWheelBean).value
            activity.startMonth = (activity.monthDatas[(monthWheelRef.element as WheelView).currentItem] as HolidayWheelBean).value
            activity.startDay = (activity.dayDatas[(dayWheelRef.element as WheelView).currentItem] as HolidayWheelBean).value
            activity.startHour = (activity.hourDatas[(hourWheelRef.element as WheelView).currentItem] as HolidayWheelBean).value
            activity.startMin = (activity.minuteDatas[(minuteWheelRef.element as WheelView).currentItem] as HolidayWheelBean).value
            (dialogRef.element as BaseDialog).dismiss()
            // Maps unitDay to 1, unitHour to 2 and unitTime to 3; any other unit falls back to 1
            // and is shown as a date only.
            val unitType = when ((activity.typeData[activity.currentType] as HolidayBalanceBean).unit) {
                activity.unitDay -> {
                    1
                }
                activity.unitHour -> {
                    2
                }
                activity.unitTime -> {
                    3
                }
                else -> {
                    1
                }
            }
            // Code 1 shows only the date, and code 2, which falls into the else branch, shows the
            // date and time; neither case changes the end fields or sends a request.
            when (unitType) {
                1 -> {
                    activity.findViewById<FywTextView>(R.id.tv_holiday_start).setText(
                        "${activity.startYear}年${activity.startMonth.fillZero()}月${activity.startDay.fillZero()}日"
                    )
                }
                // For the time unit, the end is fixed at the start plus half a working day; a
                // workDayHour of 8 gives 4.0 hours, so a start at 09:00 ends at 13:00.
                3 -> {
                    val totalHours =
                        (activity.typeData[activity.currentType] as HolidayBalanceBean).workDayHour / 2.0
                    // The end calendar is first set to the start moment, field by field, with the
                    // month lowered by one because Calendar months count from zero.
                    activity.endTimeCalendar.set(
                        Calendar.YEAR,
                        activity.startYear
                    )
                    activity.endTimeCalendar.set(
                        Calendar.MONTH,
                        activity.startMonth - 1
                    )
                    activity.endTimeCalendar.set(
                        Calendar.DAY_OF_MONTH,
                        activity.startDay
                    )
                    activity.endTimeCalendar.set(
                        Calendar.HOUR_OF_DAY,
                        activity.startHour
                    )
                    activity.endTimeCalendar.set(
                        Calendar.MINUTE,
                        activity.startMin
                    )
                    // Adding milliseconds lets Calendar carry the result across days, months and
                    // years, so 22:00 plus 4 hours becomes 02:00 on the next day; a fractional
                    // millisecond is dropped by toLong.
                    activity.endTimeCalendar.timeInMillis = activity.endTimeCalendar.timeInMillis + (totalHours * 60 * 60 * 1000).toLong()
                    activity.findViewById<FywTextView>(R.id.tv_holiday_start).setText(
                        "${activity.startYear}年${activity.startMonth.fillZero()}月${activity.startDay.fillZero()}日${activity.startHour.fillZero()}时${activity.startMin.fillZero()}分"
                    )
                    // Reads the shifted moment back into the end fields, adding one to the
                    // zero-based month, so the end label and the request match the calendar.
                    activity.endYear = activity.endTimeCalendar.get(Calendar.YEAR)
                    activity.endMonth = (activity.endTimeCalendar.get(Calendar.MONTH) + 1)
                    activity.endDay = activity.endTimeCalendar.get(Calendar.DAY_OF_MONTH)
                    activity.endHour = activity.endTimeCalendar.get(Calendar.HOUR_OF_DAY)
                    activity.endMin = activity.endTimeCalendar.get(Calendar.MINUTE)
                    activity.findViewById<FywTextView>(R.id.tv_holiday_end).setText(
                        "${activity.endYear}年${activity.endMonth.fillZero()}月${activity.endDay.fillZero()}日${activity.endHour.fillZero()}时${activity.endMin.fillZero()}分"
                    )
                    // Only this branch shows loading and sends a request at once, with both
                    // moments given as date plus hour and minute.
                    activity.showLoading()
                    activity.mViewModel.getHolidayBalanceDistance(
                        unitType,
                        (activity.typeData[activity.currentType] as HolidayBalanceBean).workDayHour,
                        (activity.typeData[activity.currentType] as HolidayBalanceBean).calcType,
                        "${activity.startYear}-${activity.startMonth.fillZero()}-${activity.startDay.fillZero()} ${activity.startHour.fillZero()}:${activity.startMin.fillZero()}",
                        "${activity.endYear}-${activity.endMonth.fillZero()}-${activity.endDay.fillZero()} ${activity.endHour.fillZero()}:${activity.endMin.fillZero()}"
                    )
                }
                else -> {
                    // The hour unit and any fallback code other than 1 and 3 show the start with
                    // hour and minute.
                    activity.findViewById<FywTextView>(R.id.tv_holiday_start).setText(
                        "${activity.startYear}年${activity.startMonth.fillZero()}月${activity.startDay.fillZero()}日${activity.startHour.fillZero()}时${activity.startMin.fillZero()}分"
                    )
                }
            }

        }
    }
}
