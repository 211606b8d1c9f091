/*
 * Pairs an AcceptStation text with its AcceptTime, read from JSON by Gson and made parcelable by
 * Parcelize.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ExpressItemBean(@SerializedName("AcceptStation") var acceptStation: String, @SerializedName("AcceptTime") var acceptTime: String) : Parcelable
