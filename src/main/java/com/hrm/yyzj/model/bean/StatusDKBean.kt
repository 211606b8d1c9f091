package com.hrm.yyzj.model.bean

/**
 * StatusCode alone is var; changing it alters equals and hashCode of existing instances.
 */
data class StatusDKBean(
    val IsSuccess: Boolean,
    val Message: String,
    val JsonContent: String,
    var StatusCode: Int
)
