package com.hrm.yyzj.model.bean

//订单里待确认和待收货订单数量的数据类
data class OrderStatisticItemBean(val ToBeConfirmed: Int, val ToBeReceived: Int)
