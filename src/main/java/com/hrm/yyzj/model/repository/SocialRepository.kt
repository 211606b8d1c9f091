/*
 * Each method sends one request through FywRetrofitClient.service using the caller's URL
 * unchanged. It passes the raw result to executeResponse and wraps that block in safeApiCall from
 * BaseRepository. The three methods differ only in which service call they make and which bean the
 * FywResult carries, and all three share one error message. Results are nullable, so callers must
 * handle null.
 */
package com.hrm.yyzj.model.repository

import com.hrm.yyzj.http.FywRetrofitClient
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.SocialDateBean
import com.hrm.yyzj.model.bean.SocialDetailBean
import com.hrm.yyzj.model.bean.SocialHistoryBean

class SocialRepository :BaseRepository() {

    /**
     * 社保记录查询
     */
    suspend fun getSocialDate(url:String): FywResult<List<SocialDateBean>>? {
        return safeApiCall(call = {
            val httpRun = FywRetrofitClient.service.getSocialDate(url)
            executeResponse(httpRun)
        },errorMessage = "未查询到参保数据,请联系客服")

    }

    /**
     * 社保详情查询
     */
    suspend fun getSocialDetail(url:String): FywResult<SocialDetailBean>? {
        return safeApiCall(call = {
            val httpRun = FywRetrofitClient.service.getSocialDetail(url)
            executeResponse(httpRun)
        },errorMessage = "未查询到参保数据,请联系客服")

    }

    /**
     * 历月参保数据查询
     */
    suspend fun getSocialHistory(url:String): FywResult<SocialHistoryBean>? {
        return safeApiCall(call = {
            val httpRun = FywRetrofitClient.service.getSocialHistory(url)
            executeResponse(httpRun)
        },errorMessage = "未查询到参保数据,请联系客服")

    }

}
