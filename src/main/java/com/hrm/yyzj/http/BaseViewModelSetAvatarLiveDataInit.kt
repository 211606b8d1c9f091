/*
 * Each invoke call creates a new SingleLiveEvent typed for a CommonUiBean of an optional String.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

private object BaseViewModelSetAvatarLiveDataInit :
    () -> SingleLiveEvent<CommonUiBean<String?>?> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<String?>?> {
        return SingleLiveEvent()
    }
}
