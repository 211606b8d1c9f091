package com.hrm.yyzj.model.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel code; only IsEnable can change after creation.
 */
@Parcelize
data class ClockItemBean(
    val AlarmSettingID: Int,//唯一ID
    val Hour: Int,//小时
    val PersonID: String,//人ID
    var IsEnable: Boolean,//是否开启闹钟
    val Minutes: Int,//分钟
    val Week: String //响起的时间周几（周一~周日）
):Parcelable
