/*
 * Fetches, through the repository, the approval steps that apply to one leave type from the
 * attendance service.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.StepApproversData

internal suspend fun DkViewModel.loadHolidayHrStep(
    leaveTypeId: String
): FywResult<StepApproversData> {
    // leaveTypeId is appended as given, without URL encoding.
    val uri =
        "https://attendanceapi.hr-service.example/api/WorkflowMobile/GetApproverStepsByLeaveType?leaveTypeId=" + leaveTypeId
    return repository.getHolidayHrStep(uri)
}
