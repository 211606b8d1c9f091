/*
 * Runs the given suspend block directly in the receiving scope, starting no new coroutine.
 */
package com.hrm.yyzj.http

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.launchOnUI(block: suspend CoroutineScope.() -> Unit) {
    return block()
}
