/*
 * Each invoke call creates a new SingleLiveEvent typed for a CommonUiBean of a mutable list of
 * ProductItemBean.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.ProductItemBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

private object BaseViewModelUiProductListInit :
    Function0<SingleLiveEvent<CommonUiBean<MutableList<ProductItemBean?>?>?>?> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<MutableList<ProductItemBean?>?>?> {
        return SingleLiveEvent()
    }
}
