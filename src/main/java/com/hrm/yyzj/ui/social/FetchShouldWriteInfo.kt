/*
 * Runs checkShouldWriteInfo on Dispatchers.IO, since that helper does no dispatching of its own,
 * and returns the repository's result unchanged.
 */
package com.hrm.yyzj.ui.social

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.SocialHistoryArrayBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SocialDocViewModel.fetchShouldWriteInfo(urlShould: String): FywResult<List<SocialHistoryArrayBean>> {
    return withContext(Dispatchers.IO) {
        checkShouldWriteInfo(urlShould)
    }
}
