/*
 * Gson maps the capitalized JSON keys IsSuccess, JsonContent, Message and StatusCode onto these
 * camel-case properties.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

data class DKCircleInfo(
    @SerializedName("IsSuccess") val isSuccess: Boolean,
    @SerializedName("JsonContent") val jsonContent: JsonContent,
    @SerializedName("Message") val message: String,
    @SerializedName("StatusCode") val statusCode: Int
)
