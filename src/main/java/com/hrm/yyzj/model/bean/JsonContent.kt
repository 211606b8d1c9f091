/*
 * Holds one day's clock-in data read from JSON by Gson: shift, date, week, clock windows,
 * addresses and work content.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class JsonContent(
    @SerializedName("Address") val address: ArrayList<Address>,
    @SerializedName("IsMissingCards") val isMissingCards: Int,
    @SerializedName("Shift") val shift: String,
    @SerializedName("IsFreeClock") val isFreeClock: String,
    @SerializedName("TodayDate") val todayDate: String,
    @SerializedName("Week") val week: String,
    val IsNormalDevice: Boolean,
    val UpStartClockTime: String,
    @SerializedName("UpEndClockTime") val upEndClockTime: String,
    @SerializedName("DownStartClockTime") val downStartClockTime: String,
    val DownEndClockTime: String,
    @SerializedName("WorkedContent") val  workedContent:String,
    @SerializedName("WorkingContent") val workingContent:String
)
