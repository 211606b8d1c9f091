/*
 * Builds the calendar query map, runs getCalendar through the view model's safeApiCall, and
 * publishes one CommonUiBean to mCalendarModel on either outcome.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.DkTjCalendarBean
import com.hrm.yyzj.model.bean.FywResult
import java.util.HashMap

suspend fun loadCalendar(time: String, personId: String, viewModel: BaseViewModel) {
    val map = HashMap<String, String>().apply {
        this["time"] = time
        this["personID"] = personId
    }
    // Starts with an empty list, so an error result publishes empty data alongside errorMsg.
    val bean1 = CommonUiBean<List<DkTjCalendarBean>>(emptyList())
    when (val result = viewModel.safeApiCall { FywRetrofitClient.service.getCalendar(map) }) {
        is FywResult.Success -> {
            bean1.data = result.data
        }
        is FywResult.Error -> {
            bean1.errorMsg = result.exception.httpErrorMsg
        }
    }
    viewModel.mCalendarModel.value = bean1
}
