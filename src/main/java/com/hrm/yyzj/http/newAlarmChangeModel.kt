/*
 * Creates a MutableLiveData of the same element type as newAlarmAddModel, starting empty.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData

import com.hrm.yyzj.ui.dk.DkViewModel

internal fun BaseViewModel.newAlarmChangeModel() = MutableLiveData<DkViewModel.AlarmChangeModel>()
