/*
 * Builds the duration query by putting every argument into the query string, then forwards it to
 * the repository.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.bean.FywResult
import okhttp3.ResponseBody

suspend fun DkViewModel.getHolidayBalanceDistanceResult(
    unit: Int?, workDayHour: Double,
    calcType: Int, leaveApplyStartTime: String, leaveApplyEndTime: String
): FywResult<ResponseBody> {
    // A null unit is interpolated as the text null.
    val url =
        "https://attendanceapi.hr-demo.example/api/HolidayTypeLeaveApply/CalcDuration?unit=${unit}&workDayHour=${workDayHour}&calcType=${calcType}&leaveApplyStartTime=${leaveApplyStartTime}&leaveApplyEndTime=${leaveApplyEndTime}"
    return repository.getHolidayBalanceDistance(url)
}
