package com.hrm.yyzj.http

/**
 * The code is forwarded as given.
 */
internal suspend fun requestCancelOrderOvertime(code: String) = FywRetrofitClient.service.cancelOrderOvertime(code)
