/*
 * Binds a floor product to the shared product list cell, filling in its name, its price text and a
 * network image.
 */
package com.hrm.yyzj.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.ImageLoaderHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.handlePrice
import com.hrm.yyzj.model.bean.WxFloorProduct
import com.hrm.yyzj.thousand
import com.hrm.yyzj.util.Utils

class ProductHomeListAdapter: BaseQuickAdapter<WxFloorProduct,BaseViewHolder>(R.layout.item_product_list){

    override fun convert(helper: BaseViewHolder, product: WxFloorProduct?) {
        if (product != null) {
            val iv_product = helper.getView<SimpleDraweeView>(R.id.iv_product)
            val tv_product_name = helper.getView<TextView>(R.id.tv_product_name)
            val tv_product_price = helper.getView<TextView>(R.id.tv_product_price)
            // The raw price goes through thousand, gets the 积分 suffix and is then passed to
            // handlePrice without bold styling.
            tv_product_price.text = (thousand(product.productPrice)+"积分").handlePrice(isBold = false)
            tv_product_name.text = product.productName
            // The image is requested at 180 dp on both sides from the cache-enabled loader, so
            // every cell asks for the same size.
            ImageLoaderHelper.loadFrescoNetImg(iv_product,product.productPictureUrl,Utils.dp2px(mContext,180),Utils.dp2px(mContext,180),6,loadCache = true)
        }
    }
}
