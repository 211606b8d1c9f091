/*
 * Binds a device by posting the JSON object as the request body. The raw response text or error
 * message is put into the given bean, which is then assigned to mBindDevice.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

//绑定设备
suspend fun BaseViewModel.bindDevice(
    jsonObject: JSONObject,
    commonUiBean: CommonUiBean<String>
) {
    val requestBody =
        jsonObject.toString().toRequestBody("application/json".toMediaType())
    val fywResult = safeApiCall(
        call = { FywRetrofitClient.service.bindDevice(requestBody) },
        errorMsg = "绑定设备失败"
    )
    when (fywResult) {
        is FywResult.Success -> {
            // string() reads and consumes the whole body, so it can be read only once.
            commonUiBean.data = (fywResult.data as ResponseBody).string()
        }
        is FywResult.Error -> {
            commonUiBean.errorMsg = fywResult.exception.httpErrorMsg
        }
    }
    mBindDevice.value = commonUiBean
}
