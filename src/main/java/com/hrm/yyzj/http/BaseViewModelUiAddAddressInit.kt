/*
 * Each invoke call creates a new SingleLiveEvent typed for a CommonUiBean of
 * GoodAddressDetailEntity.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.GoodAddressDetailEntity
import com.hrm.yyzj.ui.base.SingleLiveEvent

private object BaseViewModelUiAddAddressInit :
    Function0<SingleLiveEvent<CommonUiBean<GoodAddressDetailEntity?>?>?> {
    /**
     * The override returns a non-null instance even though Function0 is declared here with a
     * nullable result, which Kotlin allows.
     */
    override fun invoke(): SingleLiveEvent<CommonUiBean<GoodAddressDetailEntity?>?> {
        return SingleLiveEvent()
    }
}
