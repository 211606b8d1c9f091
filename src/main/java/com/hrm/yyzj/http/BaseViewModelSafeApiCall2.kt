/*
 * Runs the given suspend call directly; any exception reaches the caller.
 */
package com.hrm.yyzj.http

/**
 * 执行请求并返回其结果
 */
private suspend fun <T> BaseViewModel.safeApiCall2(call: suspend () -> T): T {
    return call()
}
