/*
 * Carries recharge product data: mostly read-only strings and lists, plus four mutable fields.
 */
package com.hrm.yyzj.model.bean

/**
 * equals, hashCode and copy cover all seventeen properties, so changing selcected, name,
 * showDialog or rechargeTargetIsPhoneNum changes the hash.
 */
data class RechargeDataBean(

    val iscustomMoney: String,
    val merchantID: String,
    val productCode: String,
    val productName: String,
    val rechargeGuidePictureUrl: List<String>,
    val rechargeInstructions: List<String>,
    val rechargeMoney: List<String>,
    val payMoney: List<String>,
    val rechargeObject: String,
    val rechargeSuccessPictureUrl: String,
    val rechargeTargetInstructions: String,
    var selcected:Boolean,
    var rechargeTargetIsPhoneNum:Boolean,//true充值对象是手机号码false非手机号码
    val rechargeTypes: List<RechargeType>,
    var name: String,
    var showDialog:Boolean,
    val userNameVariable: String,



)
