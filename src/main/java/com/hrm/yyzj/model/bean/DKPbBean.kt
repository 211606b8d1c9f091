package com.hrm.yyzj.model.bean

/**
 * All three fields are non-null and cannot be reassigned after construction.
 */
data class DKPbBean(
    val Time: String,
    val ShowContent: String,
    val Shift: DKPbContentBean
)
