/*
 * Sends the new password under the map key "pwd" through setPwdResult inside safeApiCall, where
 * isChange and token pick the request variant. The outcome goes into the caller's bean: data on
 * success, errorMsg otherwise. The bean is then pushed to mSetPwdLiveData.
 */
package com.hrm.yyzj.ui.login

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult
import kotlin.jvm.internal.Ref

suspend fun setPwdTask(pwd: String, model: LoginViewModel, commonUiBean: Ref.ObjectRef<CommonUiBean<Boolean>>, isChange: Boolean, token: String) {
    val map = hashMapOf<String, String>()
    map["pwd"] = pwd
    when (val result = model.safeApiCall<FywResponse<Boolean>> {
        setPwdResult(isChange, map, token)
    }) {
        is FywResult.Success -> {
            if (result.data.isSuccess) {
                // This stores the isSuccess flag, which is always true in this branch.
                commonUiBean.element.data = result.data.isSuccess
            } else {
                commonUiBean.element.errorMsg = result.data.msg
            }
        }
        is FywResult.Error -> {
            commonUiBean.element.errorMsg = result.exception.httpErrorMsg
        }
    }
    model.mSetPwdLiveData.value = commonUiBean.element
}
