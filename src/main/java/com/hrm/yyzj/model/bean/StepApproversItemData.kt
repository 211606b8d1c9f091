package com.hrm.yyzj.model.bean

/**
 * All six fields, IsCustomCC included, take part in equals and hashCode.
 */
data class StepApproversItemData(
    var PersonName: String,
    var IDCard: String,
    var Title: String,
    var Type: Int,
    var Order: Int,
    var IsCustomCC: Boolean
)
