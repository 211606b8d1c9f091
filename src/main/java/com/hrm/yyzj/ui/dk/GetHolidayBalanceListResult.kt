/*
 * Fetches leave balances for one ID card number by putting it in the query and calling the
 * repository.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.HolidayBalanceBean

/**
 * 获取假期余额
 */
suspend fun DkViewModel.getHolidayBalanceListResult(idCard: String):FywResult<List<HolidayBalanceBean>>{
    val url = "https://attendanceapi.hr-demo.example/api/HolidayTypeLeaveApply/GetHolidayTypeBalance?IDCard=${idCard}"
    return repository.getHolidayBalanceList(url)
}
