/*
 * Supplies a new SingleLiveEvent for bind-push results each time this object is invoked as a
 * function.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

/**
 * 绑定推送的设备
 */
internal object BindPushDeviceLiveDataFactory :
    () -> SingleLiveEvent<CommonUiBean<Boolean>?> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<Boolean>?> {
        return SingleLiveEvent<CommonUiBean<Boolean>?>()
    }
}
