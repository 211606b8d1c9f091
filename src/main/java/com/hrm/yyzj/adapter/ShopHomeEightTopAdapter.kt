/*
 * Binds each Shop8TopDataEntity to an item_home_top_eight cell, putting a 200×200 Fresco image in
 * iv and the entity's title in the title text view.
 */
package com.hrm.yyzj.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.ImageLoaderHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.Shop8TopDataEntity

class ShopHomeEightTopAdapter : BaseQuickAdapter<Shop8TopDataEntity, BaseViewHolder>(R.layout.item_home_top_eight) {
    override fun convert(helper: BaseViewHolder, item: Shop8TopDataEntity?) {
        // A null item skips the whole body, so nothing is rebound for it.
        item?.run {
            val ivProduct: SimpleDraweeView = helper.itemView.findViewById(R.id.iv)
            // The last slot shows the local "more" icon instead of a network image
            if (helper.bindingAdapterPosition == data.size - 1) {
                ImageLoaderHelper.loadFrescoRes(ivProduct, R.mipmap.icon_more_classify, 200, 200)
            }else{
                ImageLoaderHelper.loadFrescoNetImg(ivProduct,pictureUrls,200, 200, 0, false, false, false,
                    false, true,false, false)
            }
            helper.setText(R.id.title, title)
        }
    }
}
