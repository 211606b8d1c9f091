package com.hrm.yyzj.model.bean

/**
 * One salary row: the head's name with the content value at the head's sort position.
 */
data class SalaryMergeBean(val name: String, val value: String?)
