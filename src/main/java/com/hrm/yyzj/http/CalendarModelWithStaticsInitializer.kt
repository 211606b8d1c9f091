/*
 * Each invoke returns a new MutableLiveData typed for DkViewModel.DKTjModel, which holds no value
 * until something sets or posts one.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData

import com.hrm.yyzj.ui.dk.DkViewModel

internal object CalendarModelWithStaticsInitializer : Function0<MutableLiveData<DkViewModel.DKTjModel>> {
    override fun invoke(): MutableLiveData<DkViewModel.DKTjModel> {
        return MutableLiveData<DkViewModel.DKTjModel>()
    }
}
