/*
 * Expandable tree node whose view type and nesting level come from its constructor fields.
 */
package com.hrm.yyzj.model.bean

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

data class TreeGroupBean(
    val TreeLevel: Int,
    val TreeType: Int,
    val Name: String
) : AbstractExpandableItem<TreeGroupBean>(), MultiItemEntity {
    /**
     * TreeType doubles as the list item view type.
     */
    override fun getItemType(): Int {
        return TreeType
    }

    override fun getLevel(): Int {
        return TreeLevel
    }
}
