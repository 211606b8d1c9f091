/*
 * Holds one customer's points summary, consumed, obtained and remaining, alongside contact details
 * and group tags, with read-only fields.
 */
package com.hrm.yyzj.model.bean

data class ScoreDetailBean(
	val balancePoints: Double,
	val consumePoints: Double,
	val createTime: String,
	val customerId: String,
	val customerName: String,
	val groupTagStr: String,
	val groupTags: List<Any>,
	val isValid: Boolean,
	val mobile: String,
	val obtainPoints: Double,
	val peopleId: String,
	val peopleName: String,
	val priUserId: String,
	val purseGuidId: String,
	val purseId: Int
)
