/*
 * Posts the leave-application JSON body to the leave-apply endpoint and returns the repository's
 * wrapped StatusDKBean result unchanged.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.StatusDKBean
import okhttp3.RequestBody

internal suspend fun DkViewModel.fetchHolidayKey(body: RequestBody): FywResult<StatusDKBean> {
    return repository
        .postHoliday("https://attendance-api.example/api/HolidayTypeLeaveApply/LeaveApply", body)
}
