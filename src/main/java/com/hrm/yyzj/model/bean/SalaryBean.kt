/*
 * Holds one salary record parsed by Gson; unannotated properties use their own names as JSON keys,
 * annotated ones map capitalized keys.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Only isConfirm is a var, so it can change after parsing.
 */
data class SalaryBean(
    val CompanyName: String,
    val IDCard: String,
    val IsSend: Boolean,
    val Name: String,
    @SerializedName("Payroll") val payroll: Double,
    @SerializedName("SalaryCalculateDataID") val salaryCalculateDataID: String,
    @SerializedName("SalaryCalculateTaskID") val salaryCalculateTaskID: String,
    @SerializedName("TaskName") val taskName: String,
    @SerializedName("IsConfirm") var isConfirm: String,
    val SendDate: String,
    val SystemType: Int,
    @SerializedName("TaxType") val taxType: String
)
