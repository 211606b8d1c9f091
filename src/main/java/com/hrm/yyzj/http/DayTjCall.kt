/*
 * Requests single-day attendance statistics with the given query map and returns a DayRecordBean.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.DayRecordBean

suspend fun dayTjCall(map: HashMap<String, String>): DayRecordBean {
    return FywRetrofitClient.service.getDayTj(map)
}
