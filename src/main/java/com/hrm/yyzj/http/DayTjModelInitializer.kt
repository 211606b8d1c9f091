/*
 * Each invoke builds a new MutableLiveData for DkViewModel.DayTjModel values, which at first holds
 * no value.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData

import com.hrm.yyzj.ui.dk.DkViewModel

internal object DayTjModelInitializer : Function0<MutableLiveData<DkViewModel.DayTjModel>> {
    override fun invoke(): MutableLiveData<DkViewModel.DayTjModel> {
        return MutableLiveData<DkViewModel.DayTjModel>()
    }
}
