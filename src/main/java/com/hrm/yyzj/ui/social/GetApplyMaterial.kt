/*
 * Returns the repository's material list for the given URL, running on the caller's dispatcher.
 */
package com.hrm.yyzj.ui.social

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.MaterialBean

/**
 * 获取申请材料。
 */
private suspend fun SocialDocViewModel.getApplyMaterial(urlGet: String): FywResult<List<MaterialBean>> {
    return repository.getApplyMaterial(urlGet)
}
