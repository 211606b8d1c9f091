/*
 * Each invoke call creates a new SingleLiveEvent typed for a CommonUiBean of a mutable list of
 * ShopHomeComponentBean.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.ShopHomeComponentBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

private object BaseViewModelYdPicLiveDataInit :
    () -> SingleLiveEvent<CommonUiBean<MutableList<ShopHomeComponentBean?>?>?> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<MutableList<ShopHomeComponentBean?>?>?> {
        return SingleLiveEvent()
    }
}
