/*
 * Each invoke creates a new, empty MutableLiveData carrying CommonUiBean<String> results, and as a
 * Function0 it fits any () -> T parameter.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData

import com.hrm.yyzj.model.bean.CommonUiBean

internal object BindDeviceInitializer : Function0<MutableLiveData<CommonUiBean<String>>> {
    override fun invoke(): MutableLiveData<CommonUiBean<String>> {
        return MutableLiveData<CommonUiBean<String>>()
    }
}
