/*
 * Sends the device push token to the server and reports the outcome through
 * bindPushDeviceLiveData. A JSON body is built and sent through safeApiCall. Either the result
 * flag or an HTTP error message is copied into the given bean, which is then published.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.aliToken
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun BaseViewModel.bindPushToken(
    isUnBind: Boolean,
    commonUiBean: CommonUiBean<Boolean>
) {
    val jsonObject =
        JSONObject()
    // Unbinding still sends the deviceToken key, but with an empty value rather than leaving the
    // key out.
    if (isUnBind) {
        jsonObject.put("deviceToken", "")
    } else {
        jsonObject.put("deviceToken", aliToken.toString())
    }
    jsonObject.put("deviceType", 1)
    val body: RequestBody =
        jsonObject.toString().toRequestBody(
            "application/json".toMediaType()
        )
    val result = safeApiCall {
        FywRetrofitClient.service.bindPushToken(
            body
        )
    }
    if(result is FywResult.Success){
        commonUiBean.apply {
            data = result.data.executeResult
        }
    }else if(result is FywResult.Error){
        commonUiBean.apply {
            errorMsg = result.exception.httpErrorMsg
        }
    }
    // The bean is published on failure too, so observers read errorMsg instead of data.
    bindPushDeviceLiveData.value = commonUiBean
}
