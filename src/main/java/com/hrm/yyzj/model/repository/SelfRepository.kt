/*
 * Fetches three lists or records over HTTP, each by passing safeApiCall a lambda that calls the
 * shared Retrofit service with the caller's url and hands the response to executeResponseNoData,
 * plus a failure message.
 */
package com.hrm.yyzj.model.repository

import com.hrm.yyzj.http.FywRetrofitClient
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.MaterialBean
import com.hrm.yyzj.model.bean.PersonalDataBean
import com.hrm.yyzj.model.bean.SocialHistoryArrayBean

/**
 * Holds no state, so calls can be made in any order.
 */
class SelfRepository : BaseRepository() {
    //获取申报资料
    suspend fun getApplyMaterial(url: String): FywResult<List<MaterialBean>> =
        safeApiCall(
            { executeResponseNoData(FywRetrofitClient.service.getApplyMaterial(url)) },
            "获取申报资料失败"
        )

    //获取个人信息
    suspend fun getPersonalData(url: String): FywResult<PersonalDataBean> =
        safeApiCall({executeResponseNoData(FywRetrofitClient.service.getPersonalData(url)) },
            "获取个人信息失败")

    /**
     * Its failure message is a generic request-failed text rather than naming the data.
     */
    suspend fun shouldWriteInfo(url: String): FywResult<List<SocialHistoryArrayBean>> =
        safeApiCall(
            { executeResponseNoData(FywRetrofitClient.service.shouldWriteInfo(url)) },
            "请求失败"
        )
}
