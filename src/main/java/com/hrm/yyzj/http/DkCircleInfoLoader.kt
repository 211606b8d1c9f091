/*
 * Fetches attendance info for an employee and the current device, then publishes it through
 * mDKCircleInfo. The device id comes from getAliToken. dkCircleInfoCall runs through safeApiCall
 * with a fallback message, and the outcome fills either data or errorMsg on the shared
 * CommonUiBean.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.getAliToken
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.DKCircleInfo
import com.hrm.yyzj.model.bean.FywResult

/**
 * Description：获取考勤信息
 */
suspend fun BaseViewModel.dkCircleInfoLoader(
    personID: String,
    deviceName: String,
    commonUiBean: CommonUiBean<DKCircleInfo>,
    isCheckDialog: Boolean
) {
    val map = HashMap<String, String>().apply {
        this["personID"] = personID// 员工id
        this["deviceModel"] = deviceName
        this["deviceId"] = getAliToken().toString()
    }
    val result = safeApiCall({ dkCircleInfoCall(map) }, "获取考勤信息失败")
    // Unlike the other loaders, the dialog flag is set from the caller's isCheckDialog rather than
    // always cleared.
    commonUiBean.showDialog = isCheckDialog
    when (result) {
        is FywResult.Success -> {
            commonUiBean.data = result.data
        }
        is FywResult.Error -> {
            commonUiBean.errorMsg=result.exception.httpErrorMsg
        }
    }
    mDKCircleInfo.value = commonUiBean
}
