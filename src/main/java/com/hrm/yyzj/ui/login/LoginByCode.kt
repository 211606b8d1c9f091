/*
 * Logs in with a mobile number and code: both are posted as a JSON body through the repository,
 * and the result becomes a CommonUiBean holding either the user data or an error message,
 * published through mLoginByCode.
 */
package com.hrm.yyzj.ui.login

import com.hrm.yyzj.MyLog
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.UserData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun LoginViewModel.loginByCode(mobile:String, code:String){
    val uiResult=CommonUiBean<FywResponse<UserData>>()
    val hash= JSONObject()
    hash.put("mobile",mobile)
    hash.put("code",code)
    val body=hash.toString().toRequestBody("application/json;charset=UTF-8".toMediaType())
    val result=repository.loginByCode(body)
    try {
        when(result){
            is FywResult.Success->{
                // A Success whose isSuccess is false still counts as a failure, so its msg becomes
                // the error message.
                if (result.data.isSuccess)
                uiResult.data=result.data
                else uiResult.errorMsg=result.data.msg
            }
            is FywResult.Error->{
                uiResult.errorMsg=result.exception.httpErrorMsg
            }
        }
        mLoginByCode.value=uiResult
    }catch (e:Exception){
        MyLog(e)
    }
}
