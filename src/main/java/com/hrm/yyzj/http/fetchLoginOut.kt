package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse

/**
 * 退出登录
 */
internal suspend fun fetchLoginOut(): FywResponse<Boolean> = FywRetrofitClient.service.loginOut()
