/*
 * Describes one home-page component, whose style label decides which list row type it uses.
 */
package com.hrm.yyzj.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ShopHomeComponentBean(
    val code: String,
    val createTime: String,
    val guid: String,
    val picContentDatas: List<ComponentItemBean>,
    val sort: Int,
    val style: String,
    val pictureUrls: String,
    val title: String,
    val linkUrl: String,
    val logo: String,
    val applicationInfo: String,
    val type: String
) : MultiItemEntity {
    override fun getItemType(): Int {
        // Only the exact labels "样式2" and "样式3" map to 2 and 3; every other style value falls back
        // to 1.
        return when (style) {
            "样式2" -> 2
            "样式3" -> 3
            else -> 1
        }
    }
}
