/*
 * Fetches one message by id through the shared Retrofit service.
 */
package com.hrm.yyzj.http

suspend fun msgByIdRequest(id: String) = FywRetrofitClient.service.getMsgById(id)
