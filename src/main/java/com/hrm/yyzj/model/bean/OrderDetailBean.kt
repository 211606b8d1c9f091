/*
 * Gathers one order's full detail: its cards, delivery and logistics data, product lines and
 * receiver fields.
 */
package com.hrm.yyzj.model.bean

/**
 * State and order type each come as a raw string plus display text, and prices are Double here.
 */
data class OrderDetailBean(
    val cardInfo: ArrayList<OrderCardInfoBean>,
    val distributionInfo: PostBirthData,
    val code: String,
    val createTime: String,
    val logisticInfo: LogisticInfo,
    val logisticPrice: Double,
    val orderType: String,
    val orderTypeText: String,
    val receiveAddress: String,
    val receiveName: String,
    val receiveTelephone: String,
    val refundTime: String,
    val state: String,
    val stateText: String,
    val totalPrice: Double,
    val wxOrderProducts: List<OrderItemProductBean>
)
