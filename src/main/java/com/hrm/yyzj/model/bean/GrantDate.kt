package com.hrm.yyzj.model.bean

//授予的周期日期
data class GrantDate(
    val Date: String,//日期
    val GrantPeriodType: Int //1：周 2：月 3：年
)
