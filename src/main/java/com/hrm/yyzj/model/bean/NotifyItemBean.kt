package com.hrm.yyzj.model.bean

/**
 * One notice category. The list screen puts a made-up "全部" entry with an empty guid in front,
 * which lists the notices of every category.
 */
data class NotifyItemBean(
    val guid: String,
    val parentGuid: String,
    val code: String,
    val icon: String,
    val name: String,
    val sort: Int
)
