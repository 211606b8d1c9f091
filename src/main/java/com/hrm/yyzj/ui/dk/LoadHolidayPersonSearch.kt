/*
 * Searches the organization list by keyword and returns the matching nodes through the repository.
 */
package com.hrm.yyzj.ui.dk

import java.net.URLEncoder
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.NodeBean

internal suspend fun DkViewModel.loadHolidayPersonSearch(key: String): FywResult<List<NodeBean>> {
    // The key is URL-encoded as UTF-8 so spaces and non-ASCII text survive, with spaces becoming
    // plus signs.
    val uri = "https://attendanceapi.hr-service.example/api/WorkflowMobile/GetOrganizationList?searchKey=${URLEncoder.encode(key, "UTF-8")}"
    return repository.getHolidayPersonSearch(uri)
}
