/*
 * Sends a password login with the body held in the Ref directly to the shared Retrofit service,
 * skipping the repository, and returns the raw response.
 */
package com.hrm.yyzj.ui.login

import com.hrm.yyzj.http.FywRetrofitClient
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.UserData
import kotlin.jvm.internal.Ref
import okhttp3.RequestBody

class LoginByPwdResult(
    val body: Ref.ObjectRef<RequestBody>
) {

    suspend fun invoke(): FywResponse<UserData> {

        return FywRetrofitClient.service.loginByPwd(body.element)
    }
}
