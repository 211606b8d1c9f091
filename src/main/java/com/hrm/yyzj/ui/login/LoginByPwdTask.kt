/*
 * Sends mobile and password as a JSON body through the view model's safeApiCall and writes the
 * outcome into the caller's CommonUiBean held in the Ref. The bean is then pushed to
 * mLoginPwdLiveData. Only data or errorMsg is set, so the other field keeps whatever the caller
 * left in it.
 */
package com.hrm.yyzj.ui.login

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.UserData
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun loginByPwdTask(mobile: String, pwd: String, model: LoginViewModel, commonUiBean: Ref.ObjectRef<CommonUiBean<FywResponse<UserData>>>) {
    val jsonObject = JSONObject()
    jsonObject.put("mobile", mobile)
    jsonObject.put("password", pwd)
    val body =
        jsonObject.toString().toRequestBody("application/json;charset=UTF-8".toMediaType())

    when (val result = model.safeApiCall<FywResponse<UserData>> {
        LoginByPwdResult(Ref.ObjectRef<RequestBody>().apply { element = body }).invoke()
    }) {
        is FywResult.Success -> {
            // A completed call can still report a business failure, so isSuccess decides between
            // storing the response and storing its msg.
            if (result.data.isSuccess) {
                commonUiBean.element.data = result.data
            } else {
                commonUiBean.element.errorMsg = result.data.msg
            }
        }
        is FywResult.Error -> {
            // Network or HTTP failures reach the bean only as the exception's httpErrorMsg.
            commonUiBean.element.errorMsg = result.exception.httpErrorMsg
        }
    }
    // This runs after both branches, so observers get a bean even when the call failed.
    model.mLoginPwdLiveData.value = commonUiBean.element
}
