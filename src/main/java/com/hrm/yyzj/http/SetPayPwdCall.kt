/*
 * Posts an already built request body through the shared Retrofit service's setPayPwd.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse

import okhttp3.RequestBody

suspend fun setPayPwdCall(body: RequestBody): FywResponse<Any> {
    return FywRetrofitClient.service.setPayPwd(body)
}
