package com.hrm.yyzj.http

/**
 * @Description 获取订单地址
 */
suspend fun orderAddressRequest(code: String) = FywRetrofitClient.service.getOrderAddress(code)
