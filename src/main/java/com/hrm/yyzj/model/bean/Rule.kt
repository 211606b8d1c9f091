/*
 * Holds one holiday grant rule: integer type codes with their name strings, a GrantDate list,
 * period counts, a work-year value and a refresh flag.
 */
package com.hrm.yyzj.model.bean

data class Rule(
    val GrantConditionType: Int,
    val GrantConditionTypeName: String,
    val GrantDate: List<GrantDate>,
    val GrantPeriodNum: Int,
    val GrantPeriodNumPerUnit: Int,
    val GrantPeriodType: Int,
    val GrantPeriodTypeName: String,
    val GrantRuleType: Int,
    val GrantRuleTypeName: String,
    val GrantWorkYear: Int,
    val HolidayTypeDetailID: String,
    val HolidayTypeID: String,
    val IsNextPeriodRefreshQuota: Boolean
)
