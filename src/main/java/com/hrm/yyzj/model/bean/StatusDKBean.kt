/*
 * Gson-mapped response envelope holding a success flag, a message, a JSON payload carried as a
 * string, and a status code.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Only statusCode is var, so it can be changed after parsing.
 */
data class StatusDKBean(
    @SerializedName("IsSuccess") val isSuccess: Boolean,
    @SerializedName("Message") val message: String,
    @SerializedName("JsonContent") val jsonContent: String,
    @SerializedName("StatusCode") var statusCode: Int
)
