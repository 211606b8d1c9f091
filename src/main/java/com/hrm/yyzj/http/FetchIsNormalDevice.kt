/*
 * Sends the person ID, the device name, Build.MODEL and aliToken as a device check, then publishes
 * either the response body read as text or the error message through mNormalDeviceBean.
 */
package com.hrm.yyzj.http

import android.os.Build
import com.hrm.yyzj.aliToken
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult

internal suspend fun BaseViewModel.fetchIsNormalDevice(
    personID: String,
    deviceName: String,
    commonUiBean: CommonUiBean<String>
) {
    val params = HashMap<String, String>()
    params["personID"] = personID
    params["deviceName"] = deviceName
    params["deviceModel"] = Build.MODEL
    // If aliToken is null, toString() sends the text "null" instead of throwing.
    params["deviceId"] = aliToken.toString()
    when (val result =
        safeApiCall({ FywRetrofitClient.service.getIsNormalDevice(params) }, "")) {
        is FywResult.Success -> commonUiBean.data = result.data.string()
        is FywResult.Error -> commonUiBean.errorMsg = result.exception.httpErrorMsg
    }
    mNormalDeviceBean.value = commonUiBean
}
