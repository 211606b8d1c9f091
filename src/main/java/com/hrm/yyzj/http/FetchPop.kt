/*
 * Fetches pop data for a customer id; unlike its sibling calls, the result is not wrapped in
 * FywResponse.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.PopHomeBean

suspend fun fetchPop(customerId: String): PopHomeBean {
    return FywRetrofitClient.service.getPop(customerId)
}
