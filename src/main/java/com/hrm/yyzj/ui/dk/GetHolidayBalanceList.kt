/*
 * Loads leave balances on the IO dispatcher, then fills the caller's bean with either the list or
 * the error message and posts that same bean to mHolidayTypeModel.
 */
package com.hrm.yyzj.ui.dk

import androidx.lifecycle.viewModelScope
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.HolidayBalanceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun DkViewModel.getHolidayBalanceList(
    holidayTypeBean: CommonUiBean<List<HolidayBalanceBean>>, idCard: String
) {
    viewModelScope.launchUI {
        val result = withContext(Dispatchers.IO){
            getHolidayBalanceListResult(idCard)
        }

        if (result is FywResult.Success) {
            val list = result.data
            // A null or empty list is stored as emptyList(), so a successful load never leaves
            // data null.
            if (list.isNullOrEmpty()) {
                holidayTypeBean.data = emptyList()
            } else {
                holidayTypeBean.data = result.data
            }
        } else if (result is FywResult.Error) {
            // Only errorMsg is set here, so any data already in the bean stays.
            holidayTypeBean.errorMsg = result.exception.httpErrorMsg
        }
        mHolidayTypeModel.value = holidayTypeBean
    }
}
