/*
 * Immutable product entry holding its code, price, quantity and a remark.
 */
package com.hrm.yyzj.model.bean

data class CommitCardBean(
    val productCode: String,
    val productPrice: Double,
    val productNum: Int,
    val remark: String
)
