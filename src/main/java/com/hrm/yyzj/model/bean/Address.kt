package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

/**
 * One clock site. distance is the radius around the site, in metres, inside which a clock-in
 * counts as on site. The server sends the keys capitalised.
 */
data class Address(
    @SerializedName(value = "Latitude", alternate = ["latitude"])
    val latitude: Double,
    @SerializedName(value = "Longitude", alternate = ["longitude"])
    val longitude: Double,
    @SerializedName(value = "Distance", alternate = ["distance"])
    val distance: Double,
    @SerializedName(value = "ClockName", alternate = ["clockName"])
    val clockName: String,
    @SerializedName(value = "SiteName", alternate = ["siteName"])
    val siteName: String
)
