/*
 * Immutable value holder; every field is non-null and set at construction.
 */
package com.hrm.yyzj.model.bean

data class PopHomeBean(
    val id: Int,
    val jumpUrl: String,
    val picsUrl: String,
    val popupRules: Int,
    val title: String
)
