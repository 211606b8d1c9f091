/*
 * Requests one page of home components, with the page size fixed at ten, and stores either the
 * returned list or the HTTP error message in the given CommonUiBean before publishing it on
 * mYdPicLiveData.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.ShopHomeComponentBean

internal suspend fun BaseViewModel.fetchHomeComponent(
    pageIndex: Int,
    commonUiBean: CommonUiBean<List<ShopHomeComponentBean>>
) {
    val params = HashMap<String, Int>()
    params["pageIndex"] = pageIndex
    params["pageSize"] = 10
    when (val result =
        safeApiCall({ FywRetrofitClient.service.getHomeComponent(params) })) {
        is FywResult.Success -> {
            commonUiBean.data = result.data
        }
        is FywResult.Error -> commonUiBean.errorMsg = result.exception.httpErrorMsg
    }
    mYdPicLiveData.value = commonUiBean
}
