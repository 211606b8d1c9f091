/*
 * Describes one clock-in entry within a day's record as parsed by Gson. ClockWay and IsFieldAudit
 * have no annotation, so their JSON keys must match those property names exactly.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

data class DayClock(
    @SerializedName("ClockResult") val clockResult: String,
    @SerializedName("ClockTime") val clockTime: String,
    @SerializedName("Remark") val remark: String,
    @SerializedName("ImageUrl") val imageUrl: String,
    @SerializedName("ClockType") val clockType: Int,
    val ClockWay: Int,
    val IsFieldAudit: Boolean,
    @SerializedName("IsInRange") val isInRange: Boolean,
    @SerializedName("Location") val location: String
)
