package com.hrm.yyzj.ui.social

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.MaterialBean

/** 调用 repository 获取“已提交材料”结果 */
private suspend fun SocialDocViewModel.getCommitMaterialResult(urlCommited: String): FywResult<List<MaterialBean>> =
    repository.getCommitMaterial(urlCommited)
