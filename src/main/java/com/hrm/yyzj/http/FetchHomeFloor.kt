package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.ShopHomeBean

internal suspend fun BaseViewModel.fetchHomeFloor(
    pageIndex: Int,
    uiFloorList: CommonUiBean<ShopHomeBean>
) {
    val hashMapOf = HashMap<String, Int>()
    hashMapOf["pageIndex"] = pageIndex
    hashMapOf["pageSize"] = 10
    when (val result =
        safeApiCall({ FywRetrofitClient.service.getHomeFloor(hashMapOf) })) {
        is FywResult.Success -> uiFloorList.data = result.data
        is FywResult.Error -> uiFloorList.errorMsg = result.exception.httpErrorMsg
    }
    // Reset on success and failure alike before posting, so observers always see it cleared.
    uiFloorList.showDialog = false
    mUiFloorList.value = uiFloorList
}
