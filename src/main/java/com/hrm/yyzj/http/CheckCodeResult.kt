/*
 * Passes a code to the service check and returns its raw response.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse

suspend fun checkCodeResult(code: String): FywResponse<Boolean> {
    return FywRetrofitClient.service.checkCode(code)
}
