package com.hrm.yyzj.model.bean

//是否有权限支付的类
data class PayPermissionBean(var Title: String, var Content: String)
