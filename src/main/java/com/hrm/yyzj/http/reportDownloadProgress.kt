/*
 * Forwards the progress value to the callback, then logs the same value through MyLog.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.MyLog

suspend fun reportDownloadProgress(progressCall: (progress: Int) -> Unit, progress: Int) {
    progressCall.invoke(progress)
    MyLog(progress)
}
