package com.hrm.yyzj.http

import kotlinx.coroutines.CoroutineScope

// Default error handler: errors are ignored.
internal suspend fun CoroutineScope.onLaunchError(e: Throwable) {

}
