/*
 * Each invoke call creates a new SingleLiveEvent typed for a CommonUiBean of a mutable list of
 * FirstClassifyBean whose elements may be null.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FirstClassifyBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

private object BaseViewModelSecondClassifyLiveDataInit :
    () -> SingleLiveEvent<CommonUiBean<MutableList<FirstClassifyBean?>?>?> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<MutableList<FirstClassifyBean?>?>?> {
        return SingleLiveEvent()
    }
}
