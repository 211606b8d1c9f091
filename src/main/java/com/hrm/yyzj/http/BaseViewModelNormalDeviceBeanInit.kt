/*
 * Each invoke call creates a new, empty MutableLiveData for a CommonUiBean of an optional String.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData
import com.hrm.yyzj.model.bean.CommonUiBean

private object BaseViewModelNormalDeviceBeanInit :
    () -> MutableLiveData<CommonUiBean<String?>?> {
    override fun invoke(): MutableLiveData<CommonUiBean<String?>?> {
        return MutableLiveData()
    }
}
