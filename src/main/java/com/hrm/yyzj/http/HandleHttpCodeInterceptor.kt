/*
 * Turns any response whose status is not exactly 200 into an HttpException that carries the code,
 * the given body text and the url. A 200 response is returned unchanged.
 */
package com.hrm.yyzj.http

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 非200状态码一律抛出异常
 */
class HandleHttpCodeInterceptor {
    @Throws(HttpException::class)
    fun intercept(
        response: Response,
        url: String,
        body: String,
        chain: Interceptor.Chain
    ): Response {
        try {
            val code = response.code
            if (code != 200) {
                throw HttpException(response.code, body, url)
            }
        } catch (e: Exception) {
            throw HttpException(response.code, body, url)
        }
        return response
    }
}
