package com.hrm.yyzj.model.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize needs every field writable to a Parcel, so OrderItemProductBean must stay Parcelable.
 */
@Parcelize
data class OrderListItemBean(
    val createTime: String,   //创建时间
    val guid: String,     //id
    val totalPrice: Double,   //总价格
    val state: String,   //订单状态
    val code: String,  //订单号
    val fyoOrderCode: String,  //fyo订单号
    val type: String,  //订单类型
    val receiveAddress: String, //收货地址
    val wxOrderProducts: List<OrderItemProductBean> //订单中的产品列表
) : Parcelable
