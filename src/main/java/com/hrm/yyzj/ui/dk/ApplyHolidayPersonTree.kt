/*
 * Fills the caller's holder from the full organization tree request: the data on success, or the
 * HTTP error text on failure.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.NodeBean

internal fun DkViewModel.applyHolidayPersonTree(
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
    // Same target as the search results, so a tree result replaces any search result already set.
    mTreeGroupBean.value = commonUiBean
}
