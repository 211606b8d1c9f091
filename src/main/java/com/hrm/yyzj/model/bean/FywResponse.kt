/*
 * Generic envelope for JSON responses read by Gson, where each field accepts several key spellings
 * and executeResult carries the typed payload.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

data class FywResponse<T>(
        /**
         * 状态码
         */
        @SerializedName(value = "code", alternate = ["Code"])
        var code: Int,
        var count: Int,
        @SerializedName(value = "IsSuccess", alternate = ["isSuccess"])
        var IsSuccess: Boolean,
        @SerializedName(value = "msg", alternate = ["message", "Message"])
        var msg: String,
        var dataTotal: Int,

        /**
         * 返回结果
         */
        @SerializedName(value = "executeResult", alternate = ["data", "dataUrl", "Data"])
        var executeResult: T
) : Result {
    /**
     * Success depends only on code: 200 gives true even if IsSuccess is false, and any other code
     * gives false.
     */
    override val isSuccess: Boolean
        get() = code == 200
}
