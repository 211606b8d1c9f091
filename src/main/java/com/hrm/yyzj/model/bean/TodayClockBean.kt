package com.hrm.yyzj.model.bean

/**
 * Every field is read-only, so changing one means calling copy().
 */
data class TodayClockBean(

    val ClockResult: String,//考勤结果
    val ClockTime: String,//考勤时间
    val ClockWay: Int,//考勤方式
    val ClockType: Int,//考勤类型
    val IsFieldAudit: Boolean,
    val IsInRange: Boolean,
    val Location: String

)
