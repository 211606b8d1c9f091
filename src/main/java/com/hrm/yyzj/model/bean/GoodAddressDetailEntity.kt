/*
 * Parcelable address detail used as GoodAddressBean.receiveAddress; province, city, region, town
 * and detailAddress accept lower- or capitalised JSON keys, and every field is a non-null type
 * with no default.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import android.os.Parcelable

@Parcelize
data class GoodAddressDetailEntity(
        @SerializedName("city", alternate = ["City"])
        val city: String,
        @SerializedName("detailAddress", alternate = ["DetailAddress"])
        val detailAddress: String,
        val employeeId: String,
        val id: String,
        val isDefault: Boolean,
        val name: String,
        val phone: String,
        @SerializedName("province", alternate = ["Province"])
        val province: String,
        @SerializedName("region", alternate = ["Region"])
        val region: String,
        @SerializedName("town", alternate = ["Town"])
        val town: String
) : Parcelable
