/*
 * Returns a brand-new MutableLiveData of CommonUiBean<Any> with no value on each invoke, so no two
 * callers share state.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData

import com.hrm.yyzj.model.bean.CommonUiBean

internal object CancleOrderInitializer : Function0<MutableLiveData<CommonUiBean<Any>>> {
    override fun invoke(): MutableLiveData<CommonUiBean<Any>> {
        return MutableLiveData<CommonUiBean<Any>>()
    }
}
