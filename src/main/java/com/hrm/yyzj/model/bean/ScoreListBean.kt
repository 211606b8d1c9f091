/*
 * A page of ScoreItemBean entries plus status code, message, total count and paging values.
 */
package com.hrm.yyzj.model.bean

data class ScoreListBean(
	val code: Int,
	val count: Int,
	val data: List<ScoreItemBean>,
	val msg: String,
	val pageIndex: Int,
	val pageSize: Int
)
