/*
 * Each invoke returns a fresh MutableLiveData of DkViewModel.AlarmChangeModel with no value set,
 * so separate callers never share one instance.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData

import com.hrm.yyzj.ui.dk.DkViewModel

internal object AlarmModifyModelInitializer : Function0<MutableLiveData<DkViewModel.AlarmChangeModel>> {
    override fun invoke(): MutableLiveData<DkViewModel.AlarmChangeModel> {
        return MutableLiveData<DkViewModel.AlarmChangeModel>()
    }
}
