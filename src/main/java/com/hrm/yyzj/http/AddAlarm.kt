/*
 * Adds an alarm by sending the person, time and weekday fields as a string map. The result or
 * error message is then stored in the given AlarmChangeModel, which is assigned to
 * mAlarmModifyModel.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.StatusDKBean
import com.hrm.yyzj.ui.dk.DkViewModel

import java.util.HashMap

/**
 * 闹钟新增
 * @receiver BaseViewModel
 * @param personId String
 * @param hour Int
 * @param minutes Int
 * @param week String
 * @param alarmChangeModel AlarmChangeModel
 */
suspend fun BaseViewModel.addAlarm(
    personId: String, hour: Int, minutes: Int, week: String,
    alarmChangeModel: DkViewModel.AlarmChangeModel
) {
    // All values are sent as strings, so hour 7 and minutes 5 become "7" and "5", with no zero
    // padding.
    val params = HashMap<String, String>()
    params["personID"] = personId
    params["hour"] = hour.toString()
    params["minutes"] = minutes.toString()
    params["week"] = week.toString()
    val fywResult =
        safeApiCall(call = { FywRetrofitClient.service.addAlarm(params) })
    when (fywResult) {
        is FywResult.Success -> {
            // Success data is cast to StatusDKBean, and any other type would throw
            // ClassCastException.
            alarmChangeModel.mData = (fywResult.data as StatusDKBean)
        }
        is FywResult.Error -> {
            alarmChangeModel.errorMsg = fywResult.exception.message
        }
    }
    alarmChangeModel.showDialog = false
    mAlarmModifyModel.value = alarmChangeModel

}
