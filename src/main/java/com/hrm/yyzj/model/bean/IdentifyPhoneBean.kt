/*
 * Holds a response with a code, a count, a message and a Data payload.
 */
package com.hrm.yyzj.model.bean

data class IdentifyPhoneBean(
    val code: Int,
    val count: Int,
    val `data`: Data,
    val msg: String
)
