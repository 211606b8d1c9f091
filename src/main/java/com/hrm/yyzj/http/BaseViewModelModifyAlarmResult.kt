/*
 * Suspending pass-through. The string map goes unchanged to FywRetrofitClient.service.modifyAlarm
 * and its result is returned, so callers must run it inside a coroutine.
 */
package com.hrm.yyzj.http

suspend fun baseViewModelModifyAlarmResult(map: HashMap<String, String>) =
    FywRetrofitClient.service.modifyAlarm(map)
