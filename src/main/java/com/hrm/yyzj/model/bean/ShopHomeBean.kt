/*
 * Holds one paged home-page response: status, message, paging values and its floors.
 */
package com.hrm.yyzj.model.bean

data class ShopHomeBean(val code: Int, val count: Int, val data: List<ShopFloorBean>, val msg: String, val pageIndex: Int, val pageSize: Int)
