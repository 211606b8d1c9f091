/*
 * Holds one bound-device record; Gson uses SerializedName to map the capitalized JSON keys onto
 * these camel-case properties.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

data class UseDeviceBean(
    @SerializedName("BindingTime") val bindingTime: String,
    @SerializedName("PhoneName") val phoneName: String,
    @SerializedName("DeviceId") val deviceId: String,
    @SerializedName("PhoneType") val phoneType: String
)
