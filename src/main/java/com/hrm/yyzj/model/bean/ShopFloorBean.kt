/*
 * Holds one shop floor: its title, identifiers, link, layout type and products.
 */
package com.hrm.yyzj.model.bean

data class ShopFloorBean(
    var title: String,
    var guid: String,
    var code: String,
    var linkType: String,
    var uiType: Int,
    var linkUrl: Any,
    var productContentDatas: List<WxFloorProduct>
)
