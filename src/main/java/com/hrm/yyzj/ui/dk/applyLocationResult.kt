/*
 * Routes a location lookup result: success data goes into mLocation through a MutableLiveData
 * cast, and errors go into mException.
 */
package com.hrm.yyzj.ui.dk

import androidx.lifecycle.MutableLiveData
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.LocationBean

internal fun DkViewModel.applyLocationResult(result: FywResult<LocationBean>) {
    when (result) {
        is FywResult.Success -> {
            (mLocation as MutableLiveData<LocationBean>).value = result.data
        }
        is FywResult.Error -> {
            mException.value = result.exception
        }
    }
}
