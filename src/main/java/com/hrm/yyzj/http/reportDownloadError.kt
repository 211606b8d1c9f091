/*
 * Only invokes the caller's failure callback, with no arguments or logging.
 */
package com.hrm.yyzj.http

suspend fun reportDownloadError(failCall: () -> Unit) {
    failCall.invoke()
}
