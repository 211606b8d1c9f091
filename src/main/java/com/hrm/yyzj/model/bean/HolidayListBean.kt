package com.hrm.yyzj.model.bean

/**
 * One page of DataHoliday items, together with the paging counters for the list.
 */
data class HolidayListBean(
        val Data: List<DataHoliday>,
        val PageIndex: Int,
        val PageSize: Int,
        val TotalNumber: Int,
        val TotalPage: Int
)
