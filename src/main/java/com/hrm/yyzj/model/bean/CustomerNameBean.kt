/*
 * Wraps a list of DataCustomer together with code, count and msg fields.
 */
package com.hrm.yyzj.model.bean

data class CustomerNameBean(
    val code: Int,
    val count: Int,
    val data: List<DataCustomer>,
    val msg: String
)
