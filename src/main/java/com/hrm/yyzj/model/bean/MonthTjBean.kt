package com.hrm.yyzj.model.bean

/**
 * Counts and hours are all Strings, so parse them before any arithmetic.
 */
data class MonthTjBean(
        val AttendanceDays: String,
        val AvgWorkHours: String,
        val EarlyLeaveTimes: String,
        val LateTimes: String,
        val NotClockTimes: String,
        val OvertimeHours: String
)
