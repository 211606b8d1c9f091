/*
 * Fetches device-use data for one person and publishes the result through mDeviceUse.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.UseDeviceBean

import kotlin.jvm.internal.Ref

/**
 * The caller's bean inside the Ref is changed in place: only data is set on success, and only
 * errorMsg on error.
 */
internal suspend fun BaseViewModel.loadDeviceUse(personID: String, commonUiBean: Ref.ObjectRef<CommonUiBean<UseDeviceBean>>) {
    val params = hashMapOf(
        "personID" to personID,
    )
    val result = safeApiCall { FywRetrofitClient.service.getUseDeviceBean(params) }
    when (result) {
        is FywResult.Success -> {
            commonUiBean.element.data = result.data
        }
        is FywResult.Error -> {
            commonUiBean.element.errorMsg = result.exception.httpErrorMsg
        }
    }
    // Set on both branches, so observers get the bean even when the request fails.
    mDeviceUse.value = commonUiBean.element
}
