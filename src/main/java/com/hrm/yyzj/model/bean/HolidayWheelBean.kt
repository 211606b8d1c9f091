/*
 * Holds a number and a unit that a wheel picker shows as one text entry.
 */
package com.hrm.yyzj.model.bean

import com.ck.baseresoure.view.wheel.interfaces.IPickerViewData

data class HolidayWheelBean(var value: Int, var unit: String) : IPickerViewData {
    override fun getPickerViewText(): String {
        // Single digits get a leading zero, so 5 with unit "h" shows as "05h".
        return if (value <= 9) {
            "0$value$unit"
        } else {
            "$value$unit"
        }
    }
}
