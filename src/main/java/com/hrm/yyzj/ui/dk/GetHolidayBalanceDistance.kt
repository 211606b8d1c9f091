/*
 * Computes a leave duration without blocking the caller: the request runs on the IO dispatcher,
 * then the outcome is written into the caller's bean, which is posted to mHolidayTypeDistance.
 */
package com.hrm.yyzj.ui.dk

import androidx.lifecycle.viewModelScope
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 请假时长计算
 */
fun DkViewModel.getHolidayBalanceDistance(
    holidayDis: CommonUiBean<String>, unit: Int?, workDayHour: Double,
    calcType: Int, leaveApplyStartTime: String, leaveApplyEndTime: String
) {

    viewModelScope.launchUI {
        val result = withContext(Dispatchers.IO){
            getHolidayBalanceDistanceResult(unit,workDayHour,calcType,leaveApplyStartTime,leaveApplyEndTime)
        }
        if (result is FywResult.Success) {
            // string() reads the whole body in one go, and the raw text is stored without parsing.
            holidayDis.data = result.data.string()
        } else if (result is FywResult.Error) {
            holidayDis.errorMsg = result.exception.httpErrorMsg
        }
        mHolidayTypeDistance.value = holidayDis
    }

}
