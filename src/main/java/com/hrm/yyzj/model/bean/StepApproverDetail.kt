package com.hrm.yyzj.model.bean

/**
 * Steps is a read-only List kept in given order, not sorted by Order.
 */
data class StepApproverDetail(
    val Steps: List<StepApprover>
)
