/*
 * Handles the confirm tap of the end-time picker by copying the five wheel selections into the
 * activity's end fields. It then checks that the end moment lies after the stored start moment,
 * and only then closes the dialog, updates the end label and asks the view model for the holiday
 * distance. The wheels and the dialog reach this class through Ref holders, so each holder must
 * already hold its object before the first tap. Taps are throttled through the lastClickTime
 * stamp, which every listener importing it shares. The unit of the leave type at
 * activity.currentType decides whether the label and the request carry the date alone or the date
 * with hour and minute.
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
class EndTimeSaveClickListener(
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
     * A tap is accepted only when more than interval ms have passed since the last accepted tap of
     * any listener sharing lastClickTime, or when the target is Checkable; with interval 1000, a
     * tap 400 ms after the previous one does nothing.
     */
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > interval || target is Checkable) {
            lastClickTime = currentTimeMillis

            // Each wheel's currentItem is used as an index into the matching activity list, so
            // that list must hold HolidayWheelBean items in the order the wheel shows them, or the
            // lookup returns the wrong value or throws.
            activity.endYear = (activity.yearDatas[(yearWheelRef.element as WheelView).currentItem] as HolidayWheelBean).value
            activity.endMonth = (activity.monthDatas[(monthWheelRef.element as WheelView).currentItem] as HolidayWheelBean).value
            activity.endDay = (activity.dayDatas[(dayWheelRef.element as WheelView).currentItem] as HolidayWheelBean).value
            activity.endHour = (activity.hourDatas[(hourWheelRef.element as WheelView).currentItem] as HolidayWheelBean).value
            activity.endMin = (activity.minuteDatas[(minuteWheelRef.element as WheelView).currentItem] as HolidayWheelBean).value
            // Turns the selected leave type's unit into a code: unitDay gives 1, unitHour gives 2,
            // unitTime gives 3, and any other unit falls back to 1, the date-only path.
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
            // Rebuilds both moments from the stored fields so they can be compared; Calendar
            // months count from zero, hence the minus one, so a stored month of 3 is set as 2.
            activity.startTimeCalendar.set(
                Calendar.YEAR,
                activity.startYear
            )
            activity.startTimeCalendar.set(
                Calendar.MONTH,
                activity.startMonth - 1
            )
            activity.startTimeCalendar.set(
                Calendar.DAY_OF_MONTH,
                activity.startDay
            )
            activity.startTimeCalendar.set(
                Calendar.HOUR_OF_DAY,
                activity.startHour
            )
            activity.startTimeCalendar.set(
                Calendar.MINUTE,
                activity.startMin
            )

            activity.endTimeCalendar.set(
                Calendar.YEAR,
                activity.endYear
            )
            activity.endTimeCalendar.set(
                Calendar.MONTH,
                activity.endMonth - 1
            )
            activity.endTimeCalendar.set(
                Calendar.DAY_OF_MONTH,
                activity.endDay
            )
            activity.endTimeCalendar.set(
                Calendar.HOUR_OF_DAY,
                activity.endHour
            )
            activity.endTimeCalendar.set(
                Calendar.MINUTE,
                activity.endMin
            )
            // An end equal to the start is also refused, and the toast says the end time must be
            // later than the start time; the dialog stays open so the user can pick again.
            if (activity.endTimeCalendar.getTimeInMillis() <= activity.startTimeCalendar.getTimeInMillis()) {
                activity.showToast("结束时间应大于起始时间")
            } else {
                (dialogRef.element as BaseDialog).dismiss()
                // The loading indicator is shown before either request below is made.
                activity.showLoading()
                // For the day unit, the label and both request strings hold only year, month and
                // day, so any hour and minute picked on the wheels are not sent.
                if (unitType == 1) {
                    activity.findViewById<FywTextView>(R.id.tv_holiday_end).setText(
                        "${activity.endYear}年${activity.endMonth.fillZero()}月${activity.endDay.fillZero()}日"
                    )
                    activity.mViewModel.getHolidayBalanceDistance(
                        unitType,
                        (activity.typeData[activity.currentType] as HolidayBalanceBean).workDayHour,
                        (activity.typeData[activity.currentType] as HolidayBalanceBean).calcType,
                        "${activity.startYear}-${activity.startMonth.fillZero()}-${activity.startDay.fillZero()}",
                        "${activity.endYear}-${activity.endMonth.fillZero()}-${activity.endDay.fillZero()}"
                    )
                } else {
                    // For the hour and time units, hour and minute are added to the end label and
                    // to both request strings, with a space between the date and the time.
                    activity.findViewById<FywTextView>(R.id.tv_holiday_end).setText(
                        "${activity.endYear}年${activity.endMonth.fillZero()}月${activity.endDay.fillZero()}日${activity.endHour.fillZero()}时${activity.endMin.fillZero()}分"
                    )
                    activity.mViewModel.getHolidayBalanceDistance(
                        unitType,
                        (activity.typeData[activity.currentType] as HolidayBalanceBean).workDayHour,
                        (activity.typeData[activity.currentType] as HolidayBalanceBean).calcType,
                        "${activity.startYear}-${activity.startMonth.fillZero()}-${activity.startDay.fillZero()} ${activity.startHour.fillZero()}:${activity.startMin.fillZero()}",
                        "${activity.endYear}-${activity.endMonth.fillZero()}-${activity.endDay.fillZero()} ${activity.endHour.fillZero()}:${activity.endMin.fillZero()}"
                    )
                }
            }

        }
    }
}
