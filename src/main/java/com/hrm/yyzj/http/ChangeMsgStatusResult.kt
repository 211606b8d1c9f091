/*
 * Forwards a message id to the service's status change call, always with true.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse

suspend fun changeMsgStatusResult(id: String): FywResponse<Boolean> {
    return FywRetrofitClient.service.changeMsgStatus(id, true)
}
