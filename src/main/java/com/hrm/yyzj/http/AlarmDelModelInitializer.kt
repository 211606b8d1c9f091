/*
 * Zero-argument factory: each invoke call builds a new MutableLiveData for
 * DkViewModel.AlarmChangeModel values, with no value set yet.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData

import com.hrm.yyzj.ui.dk.DkViewModel

internal object AlarmDelModelInitializer : Function0<MutableLiveData<DkViewModel.AlarmChangeModel>> {
    override fun invoke(): MutableLiveData<DkViewModel.AlarmChangeModel> {
        return MutableLiveData<DkViewModel.AlarmChangeModel>()
    }
}
