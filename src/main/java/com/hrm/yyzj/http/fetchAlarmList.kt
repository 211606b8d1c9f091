/*
 * Fetches one person's alarm list through the shared Retrofit service; any failure propagates to
 * the caller uncaught.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.ClockItemBean

suspend fun fetchAlarmList(personId: String): List<ClockItemBean> {
    return FywRetrofitClient.service.getAlarmList(personId)
}
