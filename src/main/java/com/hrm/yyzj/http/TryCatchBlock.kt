/*
 * Runs a suspending block and reports any caught error through the model's mException before
 * calling catchBlock. In all cases it sets mFinished and then runs finallyBlock.
 */
package com.hrm.yyzj.http

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.tryCatchBlock(
    model: BaseViewModel,
    tryBlock: suspend CoroutineScope.() -> Unit,
    handleCancellationExceptionManually: Boolean,
    catchBlock: suspend CoroutineScope.(Throwable) -> Unit,
    finallyBlock: suspend CoroutineScope.() -> Unit
) {
    try {
        tryBlock()
    } catch (e: Throwable) {
        // Cancellation is rethrown without touching mException or catchBlock, unless the caller
        // asks to handle it manually.
        if (e is CancellationException && !handleCancellationExceptionManually) {
            throw e
        } else {
            model.mException.value = e
            catchBlock(e)
        }
    } finally {
        model.mFinished.value = true
        finallyBlock()
    }
}
