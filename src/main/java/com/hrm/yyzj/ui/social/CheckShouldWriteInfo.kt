/*
 * Passes the URL straight to repository.shouldWriteInfo and returns its result unchanged, on the
 * caller's dispatcher.
 */
package com.hrm.yyzj.ui.social

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.SocialHistoryArrayBean

suspend fun SocialDocViewModel.checkShouldWriteInfo(urlShould: String): FywResult<List<SocialHistoryArrayBean>> {
    return repository.shouldWriteInfo(urlShould)
}
