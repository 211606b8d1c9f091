/*
 * Fetches one page of Android version history, with pageIndex placed in the query and the page
 * size fixed at 20.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.UpdateInfoBean

suspend fun getHistoryInfoResult(pageIndex: Int): FywResponse<List<UpdateInfoBean>> {
    val url = "https://api.bme.backend.example/api/AppVersion/history/Android?pageIndex=${pageIndex}&pageSize=20"
    return FywRetrofitClient.service.getHistoryInfo(url)
}
