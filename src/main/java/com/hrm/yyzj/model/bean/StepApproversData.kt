package com.hrm.yyzj.model.bean

/**
 * Data class, so equality compares HasApproverSteps and every element of Steps in order.
 */
data class StepApproversData(
    var HasApproverSteps: Boolean,
    var Steps: List<StepApproversItemData>
)
