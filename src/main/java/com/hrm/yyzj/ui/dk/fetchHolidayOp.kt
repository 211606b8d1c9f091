/*
 * Builds a workflow action URL with op as the path segment and sends it through postHolidayOp,
 * with taskId, idCard and rejectReason encoded as query values.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.StatusDKBean
import java.net.URLEncoder

internal suspend fun DkViewModel.fetchHolidayOp(
    op: String,
    id: String,
    idCard: String,
    rejectReason: String
): FywResult<StatusDKBean> {
    return repository
        .postHolidayOp("https://attendance-api.example/api/WorkflowMobile/${op}?taskId=${encodeQueryValue(id)}&businessType=请假表单&idCard=${encodeQueryValue(idCard)}&rejectReason=${encodeQueryValue(rejectReason)}")
}

/**
 * Uses form encoding: spaces become plus signs and reserved characters are percent-escaped.
 */
private fun encodeQueryValue(value: String): String = URLEncoder.encode(value, "UTF-8")
