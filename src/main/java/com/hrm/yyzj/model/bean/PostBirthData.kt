/*
 * Immutable data holder; only birthdayCard may be null, the other strings are required.
 */
package com.hrm.yyzj.model.bean

data class PostBirthData(
    val birthdayCard: String?,
    val endTime: String,
    val sendDate: String,
    val startTime: String
)
