/*
 * Each invoke returns a separate SingleLiveEvent carrying CommonUiBean<Boolean> values, while the
 * factory itself, being an object, is one shared instance.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

internal object ChangeOrderAddressLiveDataInitializer : Function0<SingleLiveEvent<CommonUiBean<Boolean>>> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<Boolean>> {
        return SingleLiveEvent<CommonUiBean<Boolean>>()
    }
}
