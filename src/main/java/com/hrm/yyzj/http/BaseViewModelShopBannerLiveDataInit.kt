/*
 * Each invoke call creates a new SingleLiveEvent typed for a CommonUiBean of a mutable list of
 * BannerBean, any element of which may be null.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.BannerBean
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

private object BaseViewModelShopBannerLiveDataInit :
    () -> SingleLiveEvent<CommonUiBean<MutableList<BannerBean?>?>?> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<MutableList<BannerBean?>?>?> {
        return SingleLiveEvent()
    }
}
