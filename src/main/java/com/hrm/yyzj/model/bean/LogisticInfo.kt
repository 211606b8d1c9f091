/*
 * Immutable value holder for a logistics code, company and message; equality comes from all three.
 */
package com.hrm.yyzj.model.bean

data class LogisticInfo(
    val logisticCode: String,
    val logisticCompany: String,
    val logisticMsg: String
)
