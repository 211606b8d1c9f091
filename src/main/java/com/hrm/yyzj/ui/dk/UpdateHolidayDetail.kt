/*
 * Copies a finished detail result into the given bean, the data on success or the HTTP error
 * message on error, and publishes that bean to mHolidayDetail.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.HolidayDetailBean

fun DkViewModel.updateHolidayDetail(result:FywResult<HolidayDetailBean>,commonUiBean: CommonUiBean<HolidayDetailBean>){
    if (result is FywResult.Success) {
        commonUiBean.data = result.data
    } else if (result is FywResult.Error) {
        commonUiBean.errorMsg = result.exception.httpErrorMsg
    }
    mHolidayDetail.value = commonUiBean
}
