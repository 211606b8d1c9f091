/*
 * Checks a payment password by sending it as the single form field of a multipart body, with code
 * passed separately, through safeApiCall. The outcome is then published to mcheckPayPwd on the
 * main thread.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

suspend fun BaseViewModel.checkPayPwd(pwd: String, code: String) {
    val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
    bodyBuilder.addFormDataPart("password", pwd)

    val result = safeApiCall {
        FywRetrofitClient.service.checkPayPwd(code, bodyBuilder.build())
    }
    // A new exception is posted on every call, so observers receive a value even when no branch
    // sets its fields.
    val e = HttpException();
    withContext(Dispatchers.Main) {

        // The outcome is reported to observers as an HttpException carrying code and message
        when (result) {
            is FywResult.Success -> {
                // A Success whose payload is not successful leaves the exception at its defaults.
                if (result.data.isSuccess) {
                    e.httpErrorCode = result.data.code
                }
            }
            is FywResult.Error -> {
                e.httpErrorCode = result.exception.httpErrorCode
                e.httpErrorMsg = result.exception.httpErrorMsg
            }
        }
        mcheckPayPwd.value = e
    }
}
