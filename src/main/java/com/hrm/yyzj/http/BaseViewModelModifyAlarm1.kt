/*
 * Sends an alarm change with id, hour, minutes and week as string fields, stores the returned data
 * or error message on the given model, then publishes it.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.ui.dk.DkViewModel
import java.util.HashMap

/**
 * 修改闹钟
 */
private suspend fun BaseViewModel.modifyAlarm1(
    id: Int,
    hour: Int,
    minutes: Int,
    week: String,
    alarmChangeModel: DkViewModel.AlarmChangeModel
) {
    val map = HashMap<String, String>()
    map["alarmSettingID"] = id.toString()
    map["hour"] = hour.toString()
    map["minutes"] = minutes.toString()
    map["week"] = week.toString()
    when (val result = safeApiCall {
        baseViewModelModifyAlarmResult(map)
    }) {
        is FywResult.Success -> {
            alarmChangeModel.mData = result.data
        }
        is FywResult.Error -> {
            alarmChangeModel.errorMsg = result.exception.message
        }
    }
    // This runs after either branch, so the dialog flag is cleared on failure too.
    alarmChangeModel.showDialog = false
    mAlarmModifyModel.value = alarmChangeModel
}
