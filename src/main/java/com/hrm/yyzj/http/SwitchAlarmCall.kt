/*
 * Passes an alarm id to the service's switchAlarm and returns its status bean.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.StatusDKBean

suspend fun switchAlarmCall(id: Int):StatusDKBean {
    return FywRetrofitClient.service.switchAlarm(id)
}
