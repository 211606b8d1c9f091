/*
 * Each invoke builds a new SingleLiveEvent for CommonUiBean values that wrap a single
 * MessageDetailEntity, with a separate instance returned on every call.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.MessageDetailEntity
import com.hrm.yyzj.ui.base.SingleLiveEvent

internal object MessageDetailLiveDataInitializer : Function0<SingleLiveEvent<CommonUiBean<MessageDetailEntity>>> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<MessageDetailEntity>> {
        return SingleLiveEvent<CommonUiBean<MessageDetailEntity>>()
    }
}
