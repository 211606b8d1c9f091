/*
 * Describes one version-update entry; only expend is mutable, so it can change in place.
 */
package com.hrm.yyzj.model.bean

data class DataHistory(
    val UpdateTime: String,
    val VersionContent: List<String>,
    val VersionNumber: String,
    val VersionTitle: String,
    var expend:Boolean,
    val VersionUpdateID: Int
)
