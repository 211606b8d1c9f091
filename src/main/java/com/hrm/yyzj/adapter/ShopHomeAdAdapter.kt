/*
 * Binds ad cards: the pictureUrls image is loaded into img at 360 by 177 through
 * ImageLoaderHelper.loadFrescoNetImg, and title gets the title. A null entity leaves the recycled
 * row showing its previous content.
 */
package com.hrm.yyzj.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.ImageLoaderHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.ShopAdDataEntity

class ShopHomeAdAdapter : BaseQuickAdapter<ShopAdDataEntity, BaseViewHolder>(R.layout.item_component_ad) {

    override fun convert(helper: BaseViewHolder, entity: ShopAdDataEntity?) {
        val data = entity ?: return
        val adView = helper.itemView.findViewById<SimpleDraweeView>(R.id.img)
        ImageLoaderHelper.loadFrescoNetImg(adView,data.pictureUrls, 360,177)
        helper.setText(R.id.title,data.title)

    }

}
