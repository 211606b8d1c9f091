/*
 * Each invoke creates a separate SingleLiveEvent of CommonUiBean<String>, and the object itself
 * holds no state.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

internal object MsgChangeInitializer : Function0<SingleLiveEvent<CommonUiBean<String>>> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<String>> {
        return SingleLiveEvent<CommonUiBean<String>>()
    }
}
