/*
 * One points entry: balances before and after, with the changed amount kept as text.
 */
package com.hrm.yyzj.model.bean

data class ScoreItemBean(
	val afterBalance: Double,
	val beforeBalance: Double,
	val createTime: String,
	val operatePoints: String,
	val remark: String,
	val type: String
)
