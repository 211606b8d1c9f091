/*
 * Holds one calendar day decoded from JSON by Gson: a date string, two selection flags, a status
 * code and optional shift name, times and hours.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName
import java.util.Calendar

/**
 * The month is Calendar.MONTH plus one, so January gives 1. The month and year are read from the
 * clock each time an instance is built.
 */
data class DkTjCalendarBean(
    @SerializedName("DateTime") var dateTime: String,
    @SerializedName("IsSelect") var isSelect: Boolean,
    @SerializedName("Statue") var statue: Int,
    @SerializedName("Selected") var selected: Boolean = false,
    @SerializedName("ShiftName") var shiftName: String? = "",
    @SerializedName("StartWorkTime") var startWorkTime: String? = "",
    @SerializedName("EndWorkTime") var endWorkTime: String? = "",
    @SerializedName("WorkHours") var workHours: String? = "",
    @SerializedName("HumanizedSetting") var humanizedSetting: String? = "",
    var month: Int = Calendar.getInstance().get(Calendar.MONTH) + 1,
    var year: Int = Calendar.getInstance().get(Calendar.YEAR)
)
