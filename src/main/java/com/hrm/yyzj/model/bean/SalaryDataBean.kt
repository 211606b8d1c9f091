/*
 * Wraps a page of SalaryBean records with code, message and page total.
 */
package com.hrm.yyzj.model.bean

data class SalaryDataBean(
    val code: Int,
    val data: List<SalaryBean>,
    val msg: String,
    val totalPage: Int
)
