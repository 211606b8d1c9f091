package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

//是否有权限支付的类
data class PayPermissionBean(@SerializedName("Title") var title: String, @SerializedName("Content") var content: String)
