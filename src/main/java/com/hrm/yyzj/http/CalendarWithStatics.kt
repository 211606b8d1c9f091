/*
 * Loads a person's calendar for the given time and, only when the calendar is non-empty, that
 * month's statistics. It then publishes one DKTjModel to mCalendarModelWithStatics. Every branch
 * publishes exactly once, with any error text in errorMsg.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.ui.dk.DkViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun BaseViewModel.calendarWithStatics(scope: CoroutineScope, time: String, personID: String) {
    val model = DkViewModel.DKTjModel(null, emptyList(), null)
    val map = HashMap<String, String>()
    map["time"] = time
    map["personID"] = personID
    // The async is awaited at once, so the calendar request finishes before the statistics request
    // starts.
    val calendar = scope.async {
        safeApiCall {
            FywRetrofitClient.service.getCalendar(map)
        }
    }.await()
    when (calendar) {
        is FywResult.Success -> {
            if (calendar.data.isEmpty()) {
                model.mCalendarBean = calendar.data
                mCalendarModelWithStatics.value = model
                return // 日历为空时不请求月统计
            }
            // This reuses the same time and personID map. A statistics error only fills errorMsg,
            // and the calendar data is still published alongside it.
            val tj = scope.async { safeApiCall { fetchMonthTj(map) } }.await()
            when(tj) {
                is FywResult.Success -> model.mMonthTjBean = tj.data
                is FywResult.Error -> model.errorMsg = tj.exception.message
            }
            model.mCalendarBean = calendar.data
            mCalendarModelWithStatics.value = model
        }
        is FywResult.Error -> {
            model.errorMsg = calendar.exception.message
            mCalendarModelWithStatics.value = model
        }
        else -> mCalendarModelWithStatics.value = model
    }
}
