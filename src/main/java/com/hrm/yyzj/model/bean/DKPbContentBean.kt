package com.hrm.yyzj.model.bean

/**
 * Every field is nullable and mutable, so callers must handle any being null.
 */
data class  DKPbContentBean(
    var ShiftName: String?,
    var WorkHours:String?,
    var AttendanceTime:String?,
    var StartWorkTime:String?,
    var EndWorkTime:String?,
    var HumanizedSetting:String?
)
