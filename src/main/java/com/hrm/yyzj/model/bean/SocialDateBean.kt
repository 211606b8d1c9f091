/*
 * Holds a mutable list of month strings alongside one type string.
 */
package com.hrm.yyzj.model.bean

data class SocialDateBean(
    val months: MutableList<String>,
    val type: String
)
