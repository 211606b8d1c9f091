/*
 * Each invoke call creates a new, empty MutableLiveData for a CommonUiBean of StatusDKBean, the
 * same value type that BaseViewModelNeiQinModelInit produces in this package.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.StatusDKBean

private object BaseViewModelOutQinModelInit :
    () -> MutableLiveData<CommonUiBean<StatusDKBean?>?> {
    override fun invoke(): MutableLiveData<CommonUiBean<StatusDKBean?>?> {
        return MutableLiveData()
    }
}
