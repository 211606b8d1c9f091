/*
 * Each invoke returns a new SingleLiveEvent whose values nest three layers, a CommonUiBean around
 * a FywResponse around a MutableList of MsgItemEntity, so the list type allows edits in place.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.MsgItemEntity
import com.hrm.yyzj.ui.base.SingleLiveEvent

internal object MessageListLiveDataInitializer : Function0<SingleLiveEvent<CommonUiBean<FywResponse<MutableList<MsgItemEntity>>>>> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<FywResponse<MutableList<MsgItemEntity>>>> {
        return SingleLiveEvent<CommonUiBean<FywResponse<MutableList<MsgItemEntity>>>>()
    }
}
