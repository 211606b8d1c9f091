package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse

/**
 * 获取验证码
 */
internal suspend fun fetchVerifyCode(): FywResponse<Boolean> = FywRetrofitClient.service.getCodeMessage()
