/*
 * Only invokes failCall; the same in effect as reportDownloadError.
 */
package com.hrm.yyzj.http

suspend fun reportDownloadFailure(failCall: () -> Unit) {
    failCall.invoke()
}
