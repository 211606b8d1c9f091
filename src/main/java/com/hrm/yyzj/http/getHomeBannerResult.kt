/*
 * Fetches the home banner list by passing the given request body straight to the service.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.BannerBean
import com.hrm.yyzj.model.bean.FywResponse
import okhttp3.RequestBody

suspend fun getHomeBannerResult(body: RequestBody): FywResponse<List<BannerBean>> {
    return FywRetrofitClient.service.getHomeBanner(body)
}
