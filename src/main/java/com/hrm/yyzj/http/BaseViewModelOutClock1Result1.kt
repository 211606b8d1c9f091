/*
 * Passes a request body to the outClock service call; exceptions propagate uncaught.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.StatusDKBean
import okhttp3.RequestBody

private suspend fun outClock1Result1(requestBody: RequestBody): StatusDKBean {
    return FywRetrofitClient.service.outClock(requestBody)
}
