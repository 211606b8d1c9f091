/*
 * Wraps social-insurance material endpoints for callers that run in coroutines. Each method takes
 * a caller-supplied URL, plus a RequestBody for the two upload methods, and calls the matching
 * FywRetrofitClient.service function. The response is passed through safeApiCall with a fixed
 * error message and comes back as a FywResult. The class keeps no state of its own and does not
 * enforce any order of calls.
 */
package com.hrm.yyzj.model.repository

import com.hrm.yyzj.http.FywRetrofitClient
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.MaterialBean
import com.hrm.yyzj.model.bean.SocialHistoryArrayBean
import com.hrm.yyzj.model.bean.SocialInfoBean
import okhttp3.RequestBody

/**
 * 参保资料提交
 */
class SocialDocRepository : BaseRepository() {

    /**
     * The request body is forwarded untouched, so the caller must build its content type and
     * payload.
     */
    suspend fun commitMaterial(url: String, body: RequestBody): FywResult<String> {
        return safeApiCall(
            call = {
                executeResponseNoData(
                    FywRetrofitClient.service.commitMaterial(
                        url,
                        body
                    )
                )
            },
            errorMessage = "提交申报资料失败"
        )
    }

    /**
     * The endpoint path comes entirely from the caller, and the result is a list of history
     * entries.
     */
    suspend fun shouldWriteInfo(
            url:String
    ): FywResult<List<SocialHistoryArrayBean>> {
        return safeApiCall(
                call = { executeResponseNoData(FywRetrofitClient.service.shouldWriteInfo(url))},
                errorMessage = "请求失败")
    }

    suspend fun getSocialCity(url: String): FywResult<SocialInfoBean> {
        return safeApiCall(
            call = {
                executeResponseNoData(
                        FywRetrofitClient.service.getSocialCity(url)
                )
            },
            errorMessage = "未查询到参保数据,请联系客服"
        )
    }

    /**
     * This has the same error message as getApplyMaterial, so a caller cannot tell which request
     * failed from the message alone.
     */
    suspend fun getCommitMaterial(url: String): FywResult<List<MaterialBean>> {
        return safeApiCall(
            call = {
                executeResponseNoData(
                    FywRetrofitClient.service.getCommitMaterial(url)
                )
            },
            errorMessage = "获取申报资料失败"
        )
    }

    //获取申报资料
    suspend fun getApplyMaterial(url: String): FywResult<List<MaterialBean>> {
        return safeApiCall(
            call = {
                executeResponseNoData(
                    FywRetrofitClient.service.getApplyMaterial(url)
                )
            },
            errorMessage = "获取申报资料失败"
        )
    }
    //确认申报类型
    suspend fun confirmApplyType(url: String): FywResult<String> {
        // This is the only method that goes through executeResponse rather than
        // executeResponseNoData.
        return safeApiCall(
            call = {
                executeResponse(
                    FywRetrofitClient.service.confirmApplyType(url)
                )
            },
            errorMessage = "提交失败"
        )
    }


    /**
     * This has the same error message as commitMaterial, so a failed temporary save reads like a
     * failed submit.
     */
    suspend fun tempSaveMaterials(url: String, body: RequestBody): FywResult<String> {
        return safeApiCall(
            call = {
                executeResponseNoData(
                    FywRetrofitClient.service.tempSaveMaterials(
                        url,
                        body
                    )
                )
            },
            errorMessage = "提交申报资料失败"
        )
    }
}
