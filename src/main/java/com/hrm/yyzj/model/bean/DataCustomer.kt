/*
 * Pairs a customer ID with its short name, both read-only.
 */
package com.hrm.yyzj.model.bean

data class DataCustomer(
    val customerId: String,
    val shortName: String
)
