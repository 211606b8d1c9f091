/*
 * Plain data holder grouping joinCity and paymentType strings with six Double amounts and two
 * mutable lists of SocialTypeBean.
 */
package com.hrm.yyzj.model.bean

data class SocialDetailBean(
    val joinCity: String,
    val paymentType: String,
    val enterpriseTotal: Double,
    val perMoney: Double,
    val comMoney: Double,
    val gjjMoney: Double,
    val soMoney: Double,
    val allMoney: Double,
    val perPolicys: MutableList<SocialTypeBean>,
    val comPolicys: MutableList<SocialTypeBean>
)
