/*
 * Requests workflow details for one task id through the repository and returns the wrapped result
 * as is.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.HolidayDetailBean

suspend fun DkViewModel.getHolidayDetailResult(taskId:String):FywResult<HolidayDetailBean>{
    val url =
        "https://attendanceapi.hr-demo.example/api/WorkflowMobile/DetailByTaskId?taskId=${taskId}"
    return repository.getHolidayDetail(url)
}
