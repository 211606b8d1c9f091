/*
 * Posts a prebuilt request body as a card order and returns the wrapped response.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.OrderCommitEntity
import okhttp3.RequestBody

suspend fun commitCardResult(body: RequestBody): FywResponse<OrderCommitEntity> {
    return FywRetrofitClient.service.commitCardOrder(body)
}
