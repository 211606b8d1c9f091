/*
 * Recharge data holder; amounts are BigDecimal, which keeps exact decimal values without
 * floating-point rounding.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class PostRechargeBean(
    val merchantID: String,
    var payPassWord: String,
    val rechargeAccount: String,
    val rechargeAmount: BigDecimal,
    val payAmount: BigDecimal,
    val rechargeProduct: String,
    val rechargeProductCode: String,
    val rechargeType: String,
    val rechargeTypeCode: String,
    @SerializedName("SuccessPic") val successPic: String
)
