/*
 * Suspends while the shared Retrofit service fetches order statistics, returning its wrapped
 * response unchanged.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.OrderStatisticItemBean

suspend fun fetchOrderStatistic(): FywResponse<OrderStatisticItemBean> {
    return FywRetrofitClient.service.getOrderStatistic()
}
