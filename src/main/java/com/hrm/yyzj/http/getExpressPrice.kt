/*
 * Sends a JSON body to the post price service and publishes the outcome to mGoodAddressPriceBean,
 * with a success wrapped in HttpException using code 200.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun getExpressPrice(json: String?, model: BaseViewModel) {
    // A null json gives a null request body.
    val requestBody = json?.toRequestBody("application/json".toMediaType())
    when (val bean = model.safeApiCall { FywRetrofitClient.service.getPostPrice(requestBody) }) {
        is FywResult.Success -> {
            model.mGoodAddressPriceBean.value = HttpException(200,bean.data.executeResult as String)
        }
        is FywResult.Error -> {
            model.mGoodAddressPriceBean.value =bean.exception
        }
    }
}
