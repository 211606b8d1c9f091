/*
 * Sends the new payment password as a JSON body with the key payPassWord through safeApiCall, then
 * passes the result to setPayPwd11 on the main dispatcher.
 */
package com.hrm.yyzj.http

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * 设置支付密码
 */
suspend fun BaseViewModel.setPayPwd(pwd: String) {
    val jsonObject = JSONObject()
    jsonObject.put("payPassWord", pwd)
    val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
    val result = safeApiCall { setPayPwdCall(body) }
    // Only the result delivery moves to the main dispatcher.
    withContext(Dispatchers.Main) {
        setPayPwd11(result)
    }
}
