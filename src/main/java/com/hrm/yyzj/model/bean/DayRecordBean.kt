package com.hrm.yyzj.model.bean

/**
 * One day's record, with its clock entries held as DayClock items in ClockList.
 */
data class DayRecordBean(
    val ClockList: List<DayClock>,
    val NowDay: String,
    val Shift: String,
    val WorkHours: String
)
