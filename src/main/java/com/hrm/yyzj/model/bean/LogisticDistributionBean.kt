/*
 * Holds a distribution value with a list of excluded area names.
 */
package com.hrm.yyzj.model.bean

data class LogisticDistributionBean(val distribution: String,
                                    val excludeArea: List<String>)
