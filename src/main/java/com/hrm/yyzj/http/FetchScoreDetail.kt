/*
 * Suspends while the shared Retrofit service returns score detail wrapped in FywResponse.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.ScoreDetailBean

suspend fun fetchScoreDetail(): FywResponse<ScoreDetailBean> {
    return FywRetrofitClient.service.getScoreDetail()
}
