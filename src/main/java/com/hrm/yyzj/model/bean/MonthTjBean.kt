/*
 * Holds one month's attendance summary parsed by Gson, mapping each capitalized JSON key to a
 * camel-case property.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Every figure is a String, so callers must parse counts and hours themselves before doing
 * arithmetic.
 */
data class MonthTjBean(
        @SerializedName("AttendanceDays") val attendanceDays: String,
        @SerializedName("AvgWorkHours") val avgWorkHours: String,
        @SerializedName("EarlyLeaveTimes") val earlyLeaveTimes: String,
        @SerializedName("LateTimes") val lateTimes: String,
        @SerializedName("NotClockTimes") val notClockTimes: String,
        @SerializedName("OvertimeHours") val overtimeHours: String
)
