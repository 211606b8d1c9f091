/*
 * Each invoke call creates a new SingleLiveEvent typed for a CommonUiBean of ProductDetailBean.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.ProductDetailBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

private object BaseViewModelUiProductDetailInit :
    Function0<SingleLiveEvent<CommonUiBean<ProductDetailBean?>?>?> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<ProductDetailBean?>?> {
        return SingleLiveEvent()
    }
}
