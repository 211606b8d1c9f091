/*
 * Calls the Retrofit service's isFirstLogin directly, passing the token prefixed with Bearer and a
 * space.
 */
package com.hrm.yyzj.ui.login

import com.hrm.yyzj.http.FywRetrofitClient
import com.hrm.yyzj.model.bean.FywResponse

suspend fun isFirstLoginRequest(token:String):FywResponse<Boolean>{
    return FywRetrofitClient.service.isFirstLogin("Bearer $token")
}
