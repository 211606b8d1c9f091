/*
 * Builds the timestamp endpoint address and passes it to the repository, returning the wrapped
 * result unchanged.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.bean.AliTimeBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult

suspend fun DkViewModel.getAliTimeResult(
): FywResult<FywResponse<AliTimeBean>> {
    val url = "http://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp"
    return repository.getAliTime(url)
}
