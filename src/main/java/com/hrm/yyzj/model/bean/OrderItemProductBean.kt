package com.hrm.yyzj.model.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

//订单列表中,列表每项中产品的类
@Parcelize
data class OrderItemProductBean(
    val productCode: String,
    val pictureUrls: String, //图片列表
    val productAttribute: ArrayList<SkuAttributeEntity>?, //产品属性列表
    val productName: String, //产品名
    val productPrice: Double, //产品价格
    val productQuantity: Int //产品数量
) : Parcelable
