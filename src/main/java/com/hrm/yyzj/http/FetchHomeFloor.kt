/*
 * Loads one ten-item page of home floors into the caller's CommonUiBean, as data on success or as
 * the error message on failure.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.ShopHomeBean

internal suspend fun BaseViewModel.fetchHomeFloor(
    pageIndex: Int,
    uiFloorList: CommonUiBean<ShopHomeBean>
) {
    val params = HashMap<String, Int>()
    params["pageIndex"] = pageIndex
    params["pageSize"] = 10
    when (val result =
        safeApiCall({ FywRetrofitClient.service.getHomeFloor(params) })) {
        is FywResult.Success -> uiFloorList.data = result.data
        is FywResult.Error -> uiFloorList.errorMsg = result.exception.httpErrorMsg
    }
    // Cleared on success and failure alike, so showDialog is always false when mUiFloorList
    // receives the bean.
    uiFloorList.showDialog = false
    mUiFloorList.value = uiFloorList
}
