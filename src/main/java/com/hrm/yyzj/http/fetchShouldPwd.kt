package com.hrm.yyzj.http

/**
 * 是否需要密码
 * @return 是否需要密码
 */
internal suspend fun fetchShouldPwd(): String = FywRetrofitClient.service.isShouldPwd()
