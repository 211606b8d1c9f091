/*
 * Fetches the first-level classify list through safeApiCall and returns the FywResult, so the
 * caller branches on Success or Error.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FirstClassifyBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult

suspend fun getFirstClassifyResult(model: BaseViewModel): FywResult<FywResponse<List<FirstClassifyBean>>> {
   return model.safeApiCall { FywRetrofitClient.service.getFirstClassify() }
}
