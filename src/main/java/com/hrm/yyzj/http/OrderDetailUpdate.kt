/*
 * Maps an order-detail result onto the view model's mOrderDetail. On success it stores the
 * response's executeResult, and on any error it stores null.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.OrderDetailBean

/**
 * @Description 更新订单详情
 */
fun orderDetailUpdate(
    result: FywResult<FywResponse<OrderDetailBean>>,
    model: BaseViewModel
) {
    when (result) {
        is FywResult.Success -> {
            model.mOrderDetail.value = result.data.executeResult
        }
        is FywResult.Error -> {
            // An error replaces any earlier detail with null.
            model.mOrderDetail.value = null
        }
    }
}
