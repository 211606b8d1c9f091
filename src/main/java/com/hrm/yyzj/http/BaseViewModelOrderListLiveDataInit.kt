/*
 * Each invoke call creates a new SingleLiveEvent typed for a CommonUiBean wrapping an FywResponse
 * that holds a list of OrderListItemBean.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.OrderListItemBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

private object BaseViewModelOrderListLiveDataInit :
    Function0<SingleLiveEvent<CommonUiBean<FywResponse<List<OrderListItemBean?>?>?>?>?> {
    /**
     * Every layer of the generic type is nullable, so a delivered value may be null at the bean,
     * response, list or element level.
     */
    override fun invoke(): SingleLiveEvent<CommonUiBean<FywResponse<List<OrderListItemBean?>?>?>?> {
        return SingleLiveEvent()
    }
}
