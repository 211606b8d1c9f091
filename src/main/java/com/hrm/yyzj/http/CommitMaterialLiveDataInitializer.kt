/*
 * Each invoke returns a fresh SingleLiveEvent of CommonUiBean<HttpException>, the same type
 * CommitCardLiveDataInitializer builds, but from a distinct factory object.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

internal object CommitMaterialLiveDataInitializer : Function0<SingleLiveEvent<CommonUiBean<HttpException>>> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<HttpException>> {
        return SingleLiveEvent<CommonUiBean<HttpException>>()
    }
}
