/*
 * Fetches the whole organization tree from the repository as a list of nodes, with no search key.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.NodeBean

internal suspend fun DkViewModel.loadHolidayPersonTree(): FywResult<List<NodeBean>> {
    val uri = "https://attendanceapi.hr-service.example/api/WorkflowMobile/GetOrganization"
    return repository.getHolidayPersonTree(uri)
}
