/*
 * Switches the user's company and publishes the outcome through mChangeCompanyLiveData, storing
 * either the whole server response or an HTTP error message in the bean.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.UserData
import com.hrm.yyzj.util.UserInfoManager

internal suspend fun BaseViewModel.changeCompanyAndPost(
    customerId: String,
    commonUiBean: CommonUiBean<FywResponse<UserData>>,
    token: String
) {
    // customerId is sent under the key companyId.
    val map: HashMap<String, String> = HashMap()
    map["companyId"] = customerId
    val result = safeApiCall {
        // A logged-in user goes through the overload without a header; otherwise the passed token
        // is sent as a Bearer header.
        if (UserInfoManager
                .instance.isLogin()
        ) {
            FywRetrofitClient.service.changeCompany(map)
        } else {
            FywRetrofitClient.service.changeCompany(
                map,
                "Bearer $token"
            )
        }
    }
    if (result is FywResult.Success) {
        commonUiBean.apply {
            // The full FywResponse is stored, so observers must check its success flag themselves.
            data = result.data
        }
    } else if (result is FywResult.Error) {
        commonUiBean.apply {
            errorMsg = result.exception.httpErrorMsg
        }
    }
    mChangeCompanyLiveData.value = commonUiBean
}
