/*
 * Fetches apply materials for urlGet through the repository, switching to Dispatchers.IO so the
 * request does not block the calling thread.
 */
package com.hrm.yyzj.ui.social

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.MaterialBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 在 IO 线程获取申请材料结果 */
private suspend fun SocialDocViewModel.confirmApplyTypeAndGetMaterialsResultGetApplyIo(urlGet: String): FywResult<List<MaterialBean>> =
    withContext(Dispatchers.IO) {
        repository.getApplyMaterial(urlGet)
    }
