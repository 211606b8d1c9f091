/*
 * Fills the caller's holder from a finished holiday-list page request: the data on success, or the
 * HTTP error text on failure.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.HolidayListBean

internal fun DkViewModel.applyHolidayList(
    it: FywResult<HolidayListBean>,
    commonUiBean: CommonUiBean<HolidayListBean>
) {
    when (it) {
        is FywResult.Success -> {
            commonUiBean.data = it.data
        }
        is FywResult.Error -> {
            commonUiBean.errorMsg = it.exception.httpErrorMsg
        }
    }
    // Set after either branch, so every load reaches mHolidayList observers.
    mHolidayList.value = commonUiBean
}
