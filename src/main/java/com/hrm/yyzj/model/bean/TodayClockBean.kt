/*
 * Today's attendance clock record read from JSON, where ClockWay and IsFieldAudit lack
 * SerializedName, so they bind by exact field name.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

data class TodayClockBean(

    @SerializedName("ClockResult") val clockResult: String,//考勤结果
    @SerializedName("ClockTime") val clockTime: String,//考勤时间
    val ClockWay: Int,//考勤方式
    @SerializedName("ClockType") val clockType: Int,//考勤类型
    val IsFieldAudit: Boolean,
    @SerializedName("IsInRange") val isInRange: Boolean,
    @SerializedName("Location") val location: String

)
