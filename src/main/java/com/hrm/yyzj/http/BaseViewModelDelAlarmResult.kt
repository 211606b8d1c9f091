/*
 * Deletes an alarm by id and returns the service's StatusDKBean directly, without safeApiCall.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.StatusDKBean

suspend fun BaseViewModel.delAlarmResult(id:Int): StatusDKBean {
    return FywRetrofitClient.service.delAlarm(id)
}
