/*
 * Sends a JSON string as the body of an order address change, with code as a separate argument.
 * The result is wrapped in a CommonUiBean and posted to mChangeOrderAddressLiveData.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun BaseViewModel.changeOrderAddress(jsonObject: String, code: String) {
    val requestBody = jsonObject.toRequestBody("application/json".toMediaType())
    val bean = CommonUiBean<Boolean>()
    // Only one field is filled: data on Success, errorMsg on Error.
    when (val result = safeApiCall {
        return@safeApiCall FywRetrofitClient.service.changeOrderAddress(
            code,
            requestBody
        )
    }) {
        is FywResult.Success -> bean.data = result.data.isSuccess
        is FywResult.Error -> bean.errorMsg = result.exception.httpErrorMsg
    }
    // Unlike checkPayPwd, this does not switch to the main thread, so the value is set on the
    // caller's dispatcher.
    mChangeOrderAddressLiveData.value = bean
}
