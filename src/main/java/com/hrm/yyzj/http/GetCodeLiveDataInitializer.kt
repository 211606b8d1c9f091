/*
 * Stateless factory where every invoke yields a distinct SingleLiveEvent of CommonUiBean<Boolean>,
 * the same type as the other Boolean event factories in this package.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

internal object GetCodeLiveDataInitializer : Function0<SingleLiveEvent<CommonUiBean<Boolean>>> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<Boolean>> {
        return SingleLiveEvent<CommonUiBean<Boolean>>()
    }
}
