/*
 * Creates an empty MutableLiveData of a CommonUiBean whose payload is a nullable ClockItemBean
 * list.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData

import com.hrm.yyzj.model.bean.ClockItemBean
import com.hrm.yyzj.model.bean.CommonUiBean

internal fun BaseViewModel.newAlarmClockModel() = MutableLiveData<CommonUiBean<MutableList<ClockItemBean>?>>()
