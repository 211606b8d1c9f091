/*
 * Each invoke call creates a new SingleLiveEvent typed for a CommonUiBean of a mutable list of
 * Shop8TopDataEntity.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.Shop8TopDataEntity
import com.hrm.yyzj.ui.base.SingleLiveEvent

private object BaseViewModelShopTop8LiveDataInit :
    () -> SingleLiveEvent<CommonUiBean<MutableList<Shop8TopDataEntity?>?>?> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<MutableList<Shop8TopDataEntity?>?>?> {
        return SingleLiveEvent()
    }
}
