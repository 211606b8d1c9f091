/*
 * Pairs any nullable payload with a uiType, so one list can mix row kinds.
 */
package com.hrm.yyzj.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ShopFloorEntity(
    var uiType: Int, var data: Any?
) : MultiItemEntity {
    /**
     * The view type is uiType unchanged, so entries with equal uiType share one layout.
     */
    override fun getItemType(): Int {
        return uiType
    }
}
