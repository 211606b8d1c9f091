package com.hrm.yyzj.model.bean

/**
 * Order and StateEnum are unchecked Ints; nothing here enforces range, uniqueness or sequence.
 */
data class StepApprover(
    val CurrentApprover: String,
    val CurrentApproverIDCard: String,
    val Order: Int,
    val State: String,
    val Title: String,
    val PersonName: String,
    val StateEnum: Int,
    val SuperiorApprover: String,
    val SuperiorApproverIDCard: String
)
