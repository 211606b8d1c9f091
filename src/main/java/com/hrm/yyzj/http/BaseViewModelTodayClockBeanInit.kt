/*
 * Each invoke call creates a new, empty MutableLiveData for a CommonUiBean holding a mutable list
 * of TodayClockBean.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.TodayClockBean

private object BaseViewModelTodayClockBeanInit :
    () -> MutableLiveData<CommonUiBean<MutableList<TodayClockBean?>?>?> {
    override fun invoke(): MutableLiveData<CommonUiBean<MutableList<TodayClockBean?>?>?> {
        return MutableLiveData()
    }
}
