/*
 * Plain data holder pairing accountType and joinCity strings with seven Double figures and a
 * mutable list of SocialTypeBean insurances.
 */
package com.hrm.yyzj.model.bean

data class SocialHistoryBean(
    val accountType: String,
    val accumulatedFundApplyNumber: Double,
    val allMoney: Double,
    val enterpriseAccumulateFundMoney: Double,
    val enterpriseSocialMoney: Double,
    val joinCity: String,
    val personAccumulateFundMoney: Double,
    val personSocialMoney: Double,
    val socialApplyNumber: Double,
    val insurances: MutableList<SocialTypeBean>
)
