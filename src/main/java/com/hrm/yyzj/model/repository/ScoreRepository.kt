/*
 * Each suspend function wraps one service request in safeApiCall together with a fixed failure
 * text for that request. The functions keep no state of their own, so they can be called in any
 * order and at any time.
 */
package com.hrm.yyzj.model.repository

import com.hrm.yyzj.http.FywRetrofitClient
import okhttp3.RequestBody

/**
 * Points and recharge requests. Every method passes the caller's full url to the matching service
 * call; only getRechargeHistory comes wrapped in FywResponse.
 */
class ScoreRepository : BaseRepository() {

    /**
     * Only this request takes a body, and it passes that body unchanged together with the url.
     */
    suspend fun addRecharge(body: RequestBody, url: String) = safeApiCall(
        call = { executeResponseNoData(FywRetrofitClient.service.addRecharge(body, url)) },
        errorMessage = "下单失败"
    )

    suspend fun getRechargeHistory(url: String) = safeApiCall(
        call = { executeResponse(FywRetrofitClient.service.getRechargeHistory(url)) },
        errorMessage = "获取充值记录失败"
    )

    suspend fun getRechargeList(url: String) = safeApiCall(
        call = { executeResponseNoData(FywRetrofitClient.service.getRechargeList(url)) },
        errorMessage = "获取充值项失败"
    )

    suspend fun getRechargeResult(url: String) = safeApiCall(
        call = { executeResponseNoData(FywRetrofitClient.service.getRechargeResult(url)) },
        errorMessage = "获取充值结果失败"
    )

    suspend fun getScoreList(url: String) = safeApiCall(
        call = { executeResponseNoData(FywRetrofitClient.service.getScoreList(url)) },
        errorMessage = "获取积分失败"
    )
}
