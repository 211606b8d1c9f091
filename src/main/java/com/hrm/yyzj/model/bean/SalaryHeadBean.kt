package com.hrm.yyzj.model.bean

/**
 * SortNumber is a String, so ordering by it puts "10" before "9".
 */
data class SalaryHeadBean(
    val Name: String,
    val SortNumber: String
)
