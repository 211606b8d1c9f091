/*
 * Holds a recharge reply: a numeric code, message text and an order number.
 */
package com.hrm.yyzj.model.bean

data class RechargeResultBean(
        val code: Int,
        val fyuOrderNo: String,
        val msg: String
)
