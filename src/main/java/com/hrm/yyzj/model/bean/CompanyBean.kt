/*
 * Holds one person's account details; selected and samePhoneCount are vars so list code can update
 * them locally.
 */
package com.hrm.yyzj.model.bean

data class CompanyBean(
    val customerID: String,
    val id: String,
    val phone: String,
    val realName: String,
    val userName: String,
    val state: String,
    val idNumber: String,
    val headImgUrl: String,
    var selected: Boolean, // 未传入,本地点击处理
    var samePhoneCount: Int, // 同一手机号的数量,根据手机号分组
    val value: String,
)
