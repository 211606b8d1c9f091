/*
 * submitHoliday calls this only after the key request succeeded with isSuccess, so jsonContent
 * from that response becomes the businessKey.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.StatusDKBean

// Starts the approval workflow when steps exist, otherwise completes it without an approver.
internal suspend fun DkViewModel.submitHolidayStep(
    hasStep: Boolean,
    keyResult: FywResult.Success<StatusDKBean>
): FywResult<StatusDKBean> {
    // Both branches share postHolidayStart and the businessType value, and only the endpoint path
    // differs.
    return if (hasStep) {
        repository
            .postHolidayStart("https://attendance-api.example/api/WorkflowMobile/Start?businessKey=${keyResult.data.jsonContent}&businessType=请假表单")
    } else {
        repository
            .postHolidayStart("https://attendance-api.example/api/WorkflowMobile/CompleteNoApprover?businessKey=${keyResult.data.jsonContent}&businessType=请假表单")
    }
}
