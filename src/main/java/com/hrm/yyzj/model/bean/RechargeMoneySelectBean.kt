/*
 * Holds a recharge amount option whose selected and custom flags stay mutable.
 */
package com.hrm.yyzj.model.bean

class RechargeMoneySelectBean(var title: String,var payMoney: String,var  selected: Boolean,var isCustom: Boolean)
