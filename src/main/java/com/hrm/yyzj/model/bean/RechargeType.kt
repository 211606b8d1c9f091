/*
 * Pairs a recharge type name with its code, both held as strings.
 */
package com.hrm.yyzj.model.bean

data class RechargeType(val rechargeType: String,
                        val rechargeTypeCode: String)
