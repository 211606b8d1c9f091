/*
 * Holds one person's salary amount and data items for a year and month.
 */
package com.hrm.yyzj.model.bean

data class SalaryContentBean(
    val DataProjects: List<String>,
    val IDCard: String,
    val Month: Int,
    val Name: String,
    val Payroll: Double,
    val Year: Int
)
