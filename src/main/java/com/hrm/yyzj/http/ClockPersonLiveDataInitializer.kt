/*
 * Each invoke returns a new SingleLiveEvent whose values are CommonUiBean objects wrapping a
 * single PeronInfoEntity rather than a list.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.PeronInfoEntity
import com.hrm.yyzj.ui.base.SingleLiveEvent

internal object ClockPersonLiveDataInitializer : Function0<SingleLiveEvent<CommonUiBean<PeronInfoEntity>>> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<PeronInfoEntity>> {
        return SingleLiveEvent<CommonUiBean<PeronInfoEntity>>()
    }
}
