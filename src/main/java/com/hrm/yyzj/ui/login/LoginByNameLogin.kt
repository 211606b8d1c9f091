/*
 * Sends a login request through the view model's repository and returns its wrapped token result.
 */
package com.hrm.yyzj.ui.login

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.LoginTokenBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class LoginByNameLogin(
    val json: String,
    val viewModel: LoginViewModel
) {

    suspend fun invoke(): FywResult<LoginTokenBean> {
        // The JSON string is sent unchanged as the body, tagged as UTF-8 JSON; its content is not
        // checked here.
        val body: RequestBody = json.toRequestBody("application/json;charset=UTF-8".toMediaType())
        return viewModel.repository.loginByName(body)
    }
}
