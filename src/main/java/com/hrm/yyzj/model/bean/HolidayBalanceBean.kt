/*
 * Holds the leave balance for one leave type, mapped from JSON by the Gson names below, and lets a
 * wheel picker list it by its leave type.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName
import com.ck.baseresoure.view.wheel.interfaces.IPickerViewData

data class HolidayBalanceBean(
        @SerializedName("Balance") val balance: Double,
        @SerializedName("LeaveType") val leaveType: String,
        @SerializedName("LeaveTypeID") val leaveTypeID: String,
        @SerializedName("Unit") val unit: String,
        @SerializedName("CalcType") val calcType: Int,
        @SerializedName("WorkDayHour") val workDayHour: Double
) : IPickerViewData {
    /**
     * The picker row shows only the leave type name.
     */
    override fun getPickerViewText(): String {
        return leaveType
    }
}
