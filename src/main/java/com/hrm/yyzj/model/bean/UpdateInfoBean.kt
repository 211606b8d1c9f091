/*
 * Holds one app update record; every property is read-only except expend, which can be changed
 * after construction.
 */
package com.hrm.yyzj.model.bean

data class UpdateInfoBean(
    val appRange: String,
    val appUrl: String,
    val content: String,
    val guid: String,
    val isForce: Boolean,
    val title: String,
    val updateDate: String,
    val versionNo: String,
    var expend: Boolean
)
