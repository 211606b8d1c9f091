/*
 * Extension on BaseViewModel that sends the JSON string as the home banner request body, puts
 * either the result's executeResult list or the HTTP error message into the given CommonUiBean,
 * then publishes it on mHomeBannerLiveData.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.BannerBean
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun BaseViewModel.fetchHomeBanner(
    str: String,
    commonUiBean: CommonUiBean<List<BannerBean>>
) {
    val body = str.toRequestBody("application/json".toMediaType())
    when (val result = safeApiCall({ FywRetrofitClient.service.getHomeBanner(body) })) {
        is FywResult.Success -> commonUiBean.data = result.data.executeResult
        is FywResult.Error -> commonUiBean.errorMsg = result.exception.httpErrorMsg
    }

    // The bean is published on both paths, so observers must check data and errorMsg.
    mHomeBannerLiveData.value = commonUiBean
}
