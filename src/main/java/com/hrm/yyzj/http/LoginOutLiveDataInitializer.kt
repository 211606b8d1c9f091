/*
 * Stateless singleton whose invoke creates a fresh SingleLiveEvent of CommonUiBean<Boolean> on
 * every call.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

internal object LoginOutLiveDataInitializer : Function0<SingleLiveEvent<CommonUiBean<Boolean>>> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<Boolean>> {
        return SingleLiveEvent<CommonUiBean<Boolean>>()
    }
}
