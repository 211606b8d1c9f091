/*
 * Fetches one employee's attendance statistics for a given time and publishes them through
 * mDayTjModel. The request goes through safeApiCall. On success the record is stored, and on
 * failure the exception message is stored. showDialog is then cleared in either case before
 * publishing.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.ui.dk.DkViewModel

/**
 * Description：发送获取单日考勤统计请求
 */
suspend fun BaseViewModel.dayTjLoader(
    personID: String,
    time:String,
    dayTjModel:DkViewModel.DayTjModel
) {
    val map = HashMap<String, String>().apply {
        this["personID"] = personID// 员工id
        this["time"] = time
    }
    when (val result = safeApiCall({ dayTjCall(map) })) {
        is FywResult.Success -> {
            dayTjModel.mDayRecordBean = result.data
        }
        is FywResult.Error -> {
            dayTjModel.errorMsg=result.exception.message
        }
    }
    dayTjModel.showDialog = false
    mDayTjModel.value = dayTjModel
}
