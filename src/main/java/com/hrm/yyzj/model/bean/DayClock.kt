package com.hrm.yyzj.model.bean

/**
 * One clock record; unlike DataHoliday, this class is not Parcelable.
 */
data class DayClock(
    val ClockResult: String,
    val ClockTime: String,
    val Remark: String,
    val ImageUrl: String,
    val ClockType: Int,
    val ClockWay: Int,
    val IsFieldAudit: Boolean,
    val IsInRange: Boolean,
    val Location: String
)
