/*
 * Holds one shift's details, with most properties mapped from capitalised JSON keys via
 * SerializedName.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

/**
 * AttendanceTime has no SerializedName, so Gson matches it by its own property name.
 */
data class  DKPbContentBean(
    @SerializedName("ShiftName") var shiftName: String?,
    @SerializedName("WorkHours") var workHours:String?,
    var AttendanceTime:String?,
    @SerializedName("StartWorkTime") var startWorkTime:String?,
    @SerializedName("EndWorkTime") var endWorkTime:String?,
    @SerializedName("HumanizedSetting") var humanizedSetting:String?
)
