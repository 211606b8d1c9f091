/*
 * Each invoke creates a new MutableLiveData carrying a CommonUiBean that wraps one UseDeviceBean,
 * with no value until one is set or posted.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.UseDeviceBean

internal object DeviceUseInitializer : Function0<MutableLiveData<CommonUiBean<UseDeviceBean>>> {
    override fun invoke(): MutableLiveData<CommonUiBean<UseDeviceBean>> {
        return MutableLiveData<CommonUiBean<UseDeviceBean>>()
    }
}
