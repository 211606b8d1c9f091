/*
 * Creates a fresh MutableLiveData for DkViewModel.AlarmChangeModel values, initially holding none.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData

import com.hrm.yyzj.ui.dk.DkViewModel

internal fun BaseViewModel.newAlarmAddModel() = MutableLiveData<DkViewModel.AlarmChangeModel>()
