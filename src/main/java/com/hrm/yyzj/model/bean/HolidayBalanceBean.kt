package com.hrm.yyzj.model.bean

import com.ck.baseresoure.view.wheel.interfaces.IPickerViewData

data class HolidayBalanceBean(
        val Balance: Double,
        val LeaveType: String,
        val LeaveTypeID: String,
        val Unit: String,
        val CalcType: Int,
        val WorkDayHour: Double
) : IPickerViewData {
    /**
     * The picker wheel shows each balance by its LeaveType name only.
     */
    override fun getPickerViewText(): String {
        return LeaveType
    }
}
