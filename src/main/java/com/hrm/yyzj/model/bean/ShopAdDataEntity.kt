/*
 * Immutable record of nine string fields and one integer sort, compared by value through the
 * generated equals.
 */
package com.hrm.yyzj.model.bean

data class ShopAdDataEntity(
        val applicationInfo: String,
        val code: String,
        val createTime: String,
        val guid: String,
        val linkUrl: String,
        val logo: String,
        val pictureUrls: String,
        val sort: Int,
        val title: String,
        val type: String
)
