/*
 * Each invoke returns a new MutableLiveData typed for DkViewModel.DkPbModel, with no value set.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData

import com.hrm.yyzj.ui.dk.DkViewModel

internal object DkPbModelInitializer : Function0<MutableLiveData<DkViewModel.DkPbModel>> {
    override fun invoke(): MutableLiveData<DkViewModel.DkPbModel> {
        return MutableLiveData<DkViewModel.DkPbModel>()
    }
}
