/*
 * Each invoke call creates a new SingleLiveEvent typed for a CommonUiBean of ScoreDetailBean.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.ScoreDetailBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

private object BaseViewModelScoreDetailBeanInit :
    () -> SingleLiveEvent<CommonUiBean<ScoreDetailBean?>?> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<ScoreDetailBean?>?> {
        return SingleLiveEvent()
    }
}
