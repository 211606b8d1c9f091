/*
 * Loads announcement data: each suspend method passes its url unchanged to the matching
 * FywRetrofitClient.service call inside safeApiCall, and all three report the same error message.
 */
package com.hrm.yyzj.model.repository

import com.hrm.yyzj.http.FywRetrofitClient

/**
 * Only getNotifyList unwraps its response through executeResponse; getNotifyClassify and
 * getNotifyH5 use executeResponseNoData.
 */
class NotifyRepository : BaseRepository() {

    //获取公告详情
    suspend fun getNotifyList(url: String) = safeApiCall(
        call = { executeResponse(FywRetrofitClient.service.getNotifyList(url)) },
        errorMessage = "获取公告数据失败"
    )

    //获取公告标题
    suspend fun getNotifyClassify(url: String) = safeApiCall(
        call = { executeResponseNoData(FywRetrofitClient.service.getNotifyClassify(url)) },
        errorMessage = "获取公告数据失败"
    )

    //获取公告h5
    suspend fun getNotifyH5(url: String) = safeApiCall(
        call = { executeResponseNoData(FywRetrofitClient.service.getNotifyH5(url)) },
        errorMessage = "获取公告数据失败"
    )

}
