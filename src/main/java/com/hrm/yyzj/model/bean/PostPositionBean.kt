/*
 * Mutable holder whose Gson annotations bind capitalized JSON keys such as Latitude to these
 * properties; only city may be null.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

data class PostPositionBean(
    @SerializedName("Latitude") var latitude: Double,
    @SerializedName("Longitude") var longitude: Double,
    @SerializedName("Success") var success:Boolean,
    @SerializedName("Address") var address: String,
    @SerializedName("City") var city:String?,

)
