package com.hrm.yyzj.http

/**
 * @Description 订单详情接口
 */
suspend fun orderDetailRequest(code: String) = FywRetrofitClient.service.getOrderDetail(code)
