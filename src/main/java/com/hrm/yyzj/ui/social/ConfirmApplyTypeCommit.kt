/*
 * Calls the repository's apply-type confirmation with the given URL on the IO dispatcher and
 * returns its result.
 */
package com.hrm.yyzj.ui.social

import com.hrm.yyzj.model.bean.FywResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 确认申请类型。
 */
private suspend fun SocialDocViewModel.confirmApplyTypeCommit(urlCommit: String): FywResult<String> = withContext(Dispatchers.IO) {
    repository.confirmApplyType(urlCommit)
}
