/*
 * Response wrapper with a numeric code, count, message and untyped data payload.
 */
package com.hrm.yyzj.model.bean

data class PhoneCodeBean(
    val code: Int,
    val count: Int,
    val data: Any,
    val msg: String
)
