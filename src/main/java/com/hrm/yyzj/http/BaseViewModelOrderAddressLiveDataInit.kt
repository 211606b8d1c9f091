/*
 * Each invoke call creates a new SingleLiveEvent typed to carry a CommonUiBean of GoodAddressBean.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.GoodAddressBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

private object BaseViewModelOrderAddressLiveDataInit :
    Function0<SingleLiveEvent<CommonUiBean<GoodAddressBean?>?>?> {
    /**
     * The non-null return narrows the nullable type declared in Function0, which a Kotlin override
     * may do.
     */
    override fun invoke(): SingleLiveEvent<CommonUiBean<GoodAddressBean?>?> {
        return SingleLiveEvent()
    }
}
