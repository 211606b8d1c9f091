/*
 * Serializes the address to JSON, posts it on the IO dispatcher, and records the outcome in the
 * given UI bean, which is then assigned to mUiAddAddress.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.GoodAddressDetailEntity
import com.hrm.yyzj.util.GsonUtils.parseToJson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun BaseViewModel.addAddressList(
    address: GoodAddressDetailEntity,
    uiAddAddress: CommonUiBean<GoodAddressDetailEntity>
) {
    val requestBody = parseToJson(address).toRequestBody("application/json".toMediaType())
    val fywResult = withContext(Dispatchers.IO) {
        safeApiCall(call = { FywRetrofitClient.service.addAddress(requestBody) })
    }
    when (fywResult) {
        is FywResult.Success -> {
            // Stores the submitted address itself, not data from the response.
            uiAddAddress.data = address
        }
        is FywResult.Error -> {
            uiAddAddress.errorMsg = fywResult.exception.httpErrorMsg
        }
    }
    // Runs for both outcomes, so the bean is always published with showDialog false.
    uiAddAddress.showDialog = false
    mUiAddAddress.value = uiAddAddress

}
