/*
 * Loads one page of orders, ten per page and optionally filtered by state. It publishes the
 * outcome through the supplied bean on mOrderListLiveData, using the same success and error flow
 * as msgListLoad.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.OrderListItemBean

import java.util.HashMap

/**
 * 请求订单列表
 * @param pageIndex Int
 * @param orderState Int
 * @param model BaseViewModel
 * @param commonUiBean CommonUiBean<FywResponse<List<OrderListItemBean>>>
 */
suspend fun orderListLoad(
    pageIndex: Int,
    orderState: Int,
    model: BaseViewModel,
    commonUiBean: CommonUiBean<FywResponse<List<OrderListItemBean>>>
) {
    val hashMap = HashMap<String, Int>().apply {
        put("pageSize", 10)
        put("pageIndex", pageIndex)
        // A negative orderState such as -1 leaves the key out, so no state filter is sent; a value
        // of 0 or more is sent as given.
        if (orderState > -1) {
            put("orderState", orderState)
        }
    }
    when (val result = model.safeApiCall({
        orderListRequest(hashMap)
    })) {
        is FywResult.Success -> {
            commonUiBean.data = result.data
        }
        is FywResult.Error -> {
            commonUiBean.errorMsg = result.exception.httpErrorMsg
        }
    }
    model.mOrderListLiveData.value = commonUiBean
}
