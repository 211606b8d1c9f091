/*
 * Describes one day's attendance record, pairing the shift and work hours with that day's DayClock
 * entries.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

data class DayRecordBean(
    @SerializedName("ClockList") val clockList: List<DayClock>,
    val NowDay: String,
    @SerializedName("Shift") val shift: String,
    @SerializedName("WorkHours") val workHours: String
)
