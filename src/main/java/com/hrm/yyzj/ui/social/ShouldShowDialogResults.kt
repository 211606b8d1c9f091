/*
 * Copies successful material and history results into a SelfDocTotalBean. Each field is written on
 * its own, so one failed call does not block the other.
 */
package com.hrm.yyzj.ui.social

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.MaterialBean
import com.hrm.yyzj.model.bean.SelfDocTotalBean
import com.hrm.yyzj.model.bean.SocialHistoryArrayBean

/** 将材料和历史记录的接口结果写回 SelfDocTotalBean */
private fun applyShouldShowDialogResults(
    selfDocTotalBean: SelfDocTotalBean,
    materialResult: FywResult<List<MaterialBean>>,
    historyResult: FywResult<List<SocialHistoryArrayBean>>
) {
    // A result that is not Success leaves the existing docData untouched.
    if (materialResult is FywResult.Success) {
        selfDocTotalBean.docData = materialResult.data
    }
    if (historyResult is FywResult.Success) {
        selfDocTotalBean.history = historyResult.data
    }
}
