package com.hrm.yyzj.ui.social

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.MaterialBean

/** 调用 repository 获取申请材料结果 */
private suspend fun SocialDocViewModel.shouldShowDialogResultGetApply(urlGet: String): FywResult<List<MaterialBean>> =
    repository.getApplyMaterial(urlGet)
