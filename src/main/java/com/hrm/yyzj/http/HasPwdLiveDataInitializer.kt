/*
 * Each invoke builds a separate SingleLiveEvent of CommonUiBean<Boolean>, and the factory object
 * itself keeps no fields.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

internal object HasPwdLiveDataInitializer : Function0<SingleLiveEvent<CommonUiBean<Boolean>>> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<Boolean>> {
        return SingleLiveEvent<CommonUiBean<Boolean>>()
    }
}
