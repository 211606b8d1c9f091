/*
 * Sends a card order as a JSON body and posts the outcome to mCommitCardLiveData; either branch
 * stores an HttpException in data, so observers read one type.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.util.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun BaseViewModel.commitCard(json:String) {
    val requestBody = json.toRequestBody("application/json".toMediaType())
    val result = safeApiCall { FywRetrofitClient.service.commitCardOrder(requestBody) }
    val uiCommit = CommonUiBean<HttpException>()
    when(result){
        is FywResult.Success ->{
            // The response code and message are passed on as an HttpException
            uiCommit.data = HttpException(result.data.code,result.data.msg)
            // Only the success branch fills errorMsg, with executeResult serialized back to JSON
            // by GsonUtils; on error it stays unset.
            uiCommit.errorMsg = GsonUtils.parseToJson(result.data.executeResult)
            mCommitCardLiveData.value = uiCommit
        }
        is FywResult.Error -> {
            uiCommit.data = result.exception
            mCommitCardLiveData.value = uiCommit
        }
    }
}
