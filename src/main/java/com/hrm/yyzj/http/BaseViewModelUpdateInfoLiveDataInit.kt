/*
 * Each invoke call creates a new, empty MutableLiveData for a CommonUiBean of UpdateInfoBean.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.UpdateInfoBean

private object BaseViewModelUpdateInfoLiveDataInit :
    Function0<MutableLiveData<CommonUiBean<UpdateInfoBean?>?>?> {
    /**
     * The non-null return type narrows the nullable one on Function0, which a Kotlin override
     * allows.
     */
    override fun invoke(): MutableLiveData<CommonUiBean<UpdateInfoBean?>?> {
        return MutableLiveData()
    }
}
