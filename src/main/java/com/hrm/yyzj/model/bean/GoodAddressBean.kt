/*
 * Parcelable delivery address whose name and phone also read from receiveName and receiveTelephone
 * keys, with receiveAddress holding the nested detail; every field is nullable with a default.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import android.os.Parcelable

@Parcelize
data class GoodAddressBean(
        val id: Int? = 0,
        val isDefault: Boolean? = false,
        @SerializedName("peopleName", alternate = ["receiveName"])
        var peopleName: String? = "",
        var receiveAddress: GoodAddressDetailEntity? = null,
        @SerializedName("telephone", alternate = ["receiveTelephone"])
        val telephone: String? = ""
) : Parcelable
