/*
 * Holds a ProductItemBean list with integer code, count, pageIndex, pageSize and a msg string.
 */
package com.hrm.yyzj.model.bean

data class ShopClassifySortBean(
        val code: Int,
        val count: Int,
        val data: List<ProductItemBean>,
        val msg: String,
        val pageIndex: Int,
        val pageSize: Int
)
