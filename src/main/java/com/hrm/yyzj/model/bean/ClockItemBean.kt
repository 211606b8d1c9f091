/*
 * Alarm setting read from JSON by Gson under the capitalised field names and passed between
 * Android components as a Parcelable generated by @Parcelize; only isEnable can change after
 * creation.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ClockItemBean(
    @SerializedName("AlarmSettingID") val alarmSettingID: Int,//唯一ID
    @SerializedName("Hour") val hour: Int,//小时
    @SerializedName("PersonID") val personID: String,//人ID
    @SerializedName("IsEnable") var isEnable: Boolean,//是否开启闹钟
    @SerializedName("Minutes") val minutes: Int,//分钟
    @SerializedName("Week") val week: String //响起的时间周几（周一~周日）
):Parcelable
