package com.hrm.yyzj.model.bean

/**
 * Server time in epoch milliseconds.
 */
data class AliTimeBean(val t: Long)
