package com.hrm.yyzj.http

/**
 * The code is forwarded as given.
 */
internal suspend fun requestCancelOrder(code: String) = FywRetrofitClient.service.cancelOrder(code)
