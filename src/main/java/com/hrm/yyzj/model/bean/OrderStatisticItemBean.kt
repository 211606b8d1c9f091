package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

//订单里待确认和待收货订单数量的数据类
data class OrderStatisticItemBean(@SerializedName("ToBeConfirmed") val toBeConfirmed: Int, @SerializedName("ToBeReceived") val toBeReceived: Int)
