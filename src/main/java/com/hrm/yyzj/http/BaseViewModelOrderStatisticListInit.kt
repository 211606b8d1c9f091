/*
 * Each invoke call creates a new SingleLiveEvent typed for a CommonUiBean of a single
 * OrderStatisticItemBean rather than a list.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.OrderStatisticItemBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

private object BaseViewModelOrderStatisticListInit :
    () -> SingleLiveEvent<CommonUiBean<OrderStatisticItemBean?>?> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<OrderStatisticItemBean?>?> {
        return SingleLiveEvent()
    }
}
