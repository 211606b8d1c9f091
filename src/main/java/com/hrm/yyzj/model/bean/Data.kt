/*
 * Pairs a customer ID with a phone number, both read-only.
 */
package com.hrm.yyzj.model.bean

data class Data(
    val customerId: String,
    val phone: String
)
