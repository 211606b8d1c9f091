/*
 * Deletes the account via the shared service and returns its boolean response.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse

//注销账户
suspend fun accountWriteOffResult(): FywResponse<Boolean> {
    return FywRetrofitClient.service.accountWriteOff()
}
