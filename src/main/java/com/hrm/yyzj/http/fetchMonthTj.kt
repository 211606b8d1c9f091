/*
 * Passes the caller's map unchanged to getMonthTj and returns the parsed MonthTjBean, with
 * failures propagating.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.MonthTjBean
import java.util.HashMap

suspend fun fetchMonthTj(map: HashMap<String, String>): MonthTjBean {
    return FywRetrofitClient.service.getMonthTj(map)
}
