package com.hrm.yyzj.model.bean

/**
 * IsConfirm is the only var, so only it can change after construction.
 */
data class SalaryBean(
    val CompanyName: String,
    val IDCard: String,
    val IsSend: Boolean,
    val Name: String,
    val Payroll: Double,
    val SalaryCalculateDataID: String,
    val SalaryCalculateTaskID: String,
    val TaskName: String,
    var IsConfirm: String,
    val SendDate: String,
    val SystemType: Int,
    val TaxType: String
)
