/*
 * Mutable record; all seven properties, including the integer sort, can be reassigned after
 * construction.
 */
package com.hrm.yyzj.model.bean

data class Shop8TopDataEntity(
        var code: String,
        var createTime: String,
        var guid: String,
        var pictureUrls: String,
        var sort: Int,
        var title: String,
        var type: String
)
