/*
 * Holds one page of history records together with its paging counts.
 */
package com.hrm.yyzj.model.bean

data class HistoryInfoBean(
        val Data: List<DataHistory>,
        val PageIndex: Int,
        val PageSize: Int,
        val TotalNumber: Int,
        val TotalPage: Int
)
