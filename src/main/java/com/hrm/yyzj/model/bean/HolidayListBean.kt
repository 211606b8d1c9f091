/*
 * Holds one page of leave records; Gson fills the list from the JSON key Data.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

data class HolidayListBean(
        @SerializedName("Data") val data: List<DataHoliday>,
        val PageIndex: Int,
        val PageSize: Int,
        val TotalNumber: Int,
        val TotalPage: Int
)
