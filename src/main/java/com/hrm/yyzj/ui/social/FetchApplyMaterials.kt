/*
 * Fetches the apply-material list for the given URL by running the repository call on
 * Dispatchers.IO and returning its result as is.
 */
package com.hrm.yyzj.ui.social

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.MaterialBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SocialDocViewModel.fetchApplyMaterials(urlGet: String): FywResult<List<MaterialBean>> {
    return withContext(Dispatchers.IO) {
        repository.getApplyMaterial(urlGet)
    }
}
