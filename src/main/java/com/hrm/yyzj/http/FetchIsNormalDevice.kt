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
    val hashMapOf = HashMap<String, String>()
    hashMapOf["personID"] = personID
    hashMapOf["deviceName"] = deviceName
    // Build.MODEL is sent alongside the caller-supplied deviceName.
    hashMapOf["deviceModel"] = Build.MODEL
    hashMapOf["deviceId"] = aliToken.toString()
    when (val result =
        safeApiCall({ FywRetrofitClient.service.getIsNormalDevice(hashMapOf) }, "")) {
        is FywResult.Success -> commonUiBean.data = result.data.string()
        is FywResult.Error -> commonUiBean.errorMsg = result.exception.httpErrorMsg
    }
    mNormalDeviceBean.value = commonUiBean
}
