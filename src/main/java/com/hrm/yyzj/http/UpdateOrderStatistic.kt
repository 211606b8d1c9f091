/*
 * Copies executeResult from a successful order-statistics result into the given UI bean and
 * publishes it to mOrderStatisticList. Any other result leaves both untouched, so observers get no
 * update on failure.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.OrderStatisticItemBean

fun BaseViewModel.updateOrderStatistic(result: FywResult<FywResponse<OrderStatisticItemBean>>, commonUiBean: CommonUiBean<OrderStatisticItemBean>) {
    if(result is FywResult.Success){
        commonUiBean.data = result.data.executeResult
        mOrderStatisticList.value = commonUiBean
    }
}
