/*
 * Each invoke returns a separate SingleLiveEvent of CommonUiBean<Boolean>, and because the object
 * holds no state, repeated calls never affect earlier instances.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

internal object DelAddressLiveDataInitializer : Function0<SingleLiveEvent<CommonUiBean<Boolean>>> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<Boolean>> {
        return SingleLiveEvent<CommonUiBean<Boolean>>()
    }
}
