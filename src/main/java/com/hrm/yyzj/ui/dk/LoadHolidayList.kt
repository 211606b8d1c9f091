/*
 * Requests one page of holiday records for the current user, where url names the endpoint path
 * segment.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.HolidayListBean
import com.hrm.yyzj.userBean

internal suspend fun DkViewModel.loadHolidayList(
    url: String,
    page: Int
): FywResult<HolidayListBean> {
    // Page size is fixed at 10, and a null userBean puts the text null into idCard.
    val uri =
        "https://attendanceapi.hr-service.example/api/WorkflowMobile/$url?pageIndex=$page&pageSize=10&idCard=${userBean?.idNumber}"
    return repository.getHolidayList(uri)
}
