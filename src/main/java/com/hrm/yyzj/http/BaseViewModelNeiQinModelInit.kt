/*
 * Each invoke call returns a separate, empty MutableLiveData carrying a CommonUiBean of
 * StatusDKBean.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.StatusDKBean

private object BaseViewModelNeiQinModelInit :
    Function0<MutableLiveData<CommonUiBean<StatusDKBean?>?>?> {
    /**
     * Returning a non-null type still satisfies the nullable result declared on Function0, because
     * a Kotlin override may narrow its return type.
     */
    override fun invoke(): MutableLiveData<CommonUiBean<StatusDKBean?>?> {
        return MutableLiveData()
    }
}
