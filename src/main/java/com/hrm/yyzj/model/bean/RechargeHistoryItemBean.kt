/*
 * Holds one recharge record, with every field, including the amount, kept as text.
 */
package com.hrm.yyzj.model.bean

data class RechargeHistoryItemBean(val createTime: String, val orderNo: String, val orderState: String, val rechargeAccount: String, val rechargeAmount: String, val rechargeProduct: String, val rechargeType: String)
