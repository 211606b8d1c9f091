/*
 * Each invoke call creates a new SingleLiveEvent typed for a CommonUiBean of an optional Int.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

private object BaseViewModelUnReadMsgLiveDataInit :
    () -> SingleLiveEvent<CommonUiBean<Int?>?> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<Int?>?> {
        return SingleLiveEvent()
    }
}
