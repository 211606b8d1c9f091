/*
 * Factory for an observable that carries a CommonUiBean wrapping a List of DkTjCalendarBean, where
 * each invoke call returns a separate MutableLiveData with no initial value.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.DkTjCalendarBean

internal object CalendarModelInitializer : Function0<MutableLiveData<CommonUiBean<List<DkTjCalendarBean>>>> {
    override fun invoke(): MutableLiveData<CommonUiBean<List<DkTjCalendarBean>>> {
        return MutableLiveData<CommonUiBean<List<DkTjCalendarBean>>>()
    }
}
