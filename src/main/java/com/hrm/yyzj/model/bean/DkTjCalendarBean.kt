package com.hrm.yyzj.model.bean

import java.util.Calendar

/**
 * Month and year default to the date at construction; month adds 1 because Calendar.MONTH counts
 * from zero, so January is 1.
 */
data class DkTjCalendarBean(
    var DateTime: String,
    var IsSelect: Boolean,
    var Statue: Int,
    var Selected: Boolean = false,
    var ShiftName: String? = "",
    var StartWorkTime: String? = "",
    var EndWorkTime: String? = "",
    var WorkHours: String? = "",
    var HumanizedSetting: String? = "",
    var month: Int = Calendar.getInstance().get(Calendar.MONTH) + 1,
    var year: Int = Calendar.getInstance().get(Calendar.YEAR)
)
