/*
 * Fills the caller's holder from an organization search result: the data on success, or the HTTP
 * error text on failure.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.NodeBean

internal fun DkViewModel.applyHolidayPersonSearch(
    it: FywResult<List<NodeBean>>,
    commonUiBean: CommonUiBean<List<NodeBean>>
) {
    when (it) {
        is FywResult.Success -> {
            commonUiBean.data = it.data
        }
        is FywResult.Error -> {
            commonUiBean.errorMsg = it.exception.httpErrorMsg
        }
    }
    // Shares mTreeGroupBean with the tree load, so whichever result is set last is what observers
    // see.
    mTreeGroupBean.value = commonUiBean
}
