/*
 * Immutable record of one insurance item: its name, a social flag, enterprise and person figures
 * for base, percent, limits, number and money, and insured base, ratio and money.
 */
package com.hrm.yyzj.model.bean

/**
 * All seventeen fields are constructor vals, so the data class's equality and copy() cover every
 * figure.
 */
data class SocialTypeBean(
    val enteperiseUpperLimit: Double,
    val enterpriseBase: Double,
    val enterpriseLowerLimit: Double,
    val enterpriseMoney: Double,
    val enterprisePercent: Double,
    val insuranceName: String,
    val isSocial: Boolean,
    val personLowerLimit: Double,
    val personPaymentBase: Double,
    val personPercent: Double,
    val personNumber: Double,
    val personMoney: Double,
    val enterpriseNumber: Double,
    val insuredBase: Double,
    val insuredRatio: Double,
    val insuredMoney: Double,
    val personUpperLimit: Double
)
