/*
 * Does the same cell binding as the floor product adapter, but for ProductItemBean, reading its
 * price, name and pictureUrls fields instead.
 */
package com.hrm.yyzj.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.ImageLoaderHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.handlePrice
import com.hrm.yyzj.model.bean.ProductItemBean
import com.hrm.yyzj.thousand
import com.hrm.yyzj.util.Utils

class ProductListAdapter: BaseQuickAdapter<ProductItemBean,BaseViewHolder>(R.layout.item_product_list){

    override fun convert(helper: BaseViewHolder, bean: ProductItemBean?) {
        if (bean != null) {
            val iv_product = helper.getView<SimpleDraweeView>(R.id.iv_product)
            val tv_product_name = helper.getView<TextView>(R.id.tv_product_name)
            val tv_product_price = helper.getView<TextView>(R.id.tv_product_price)
            // Price formatting matches the floor cells, so both lists show identical price text
            // for the same number.
            tv_product_price.text = (thousand(bean.price)+"积分").handlePrice(isBold = false)
            tv_product_name.text = bean.name
            // pictureUrls is passed unchanged as the single image URL, at the same 180 dp size the
            // floor product cells use.
            ImageLoaderHelper.loadFrescoNetImg(iv_product,bean.pictureUrls,Utils.dp2px(mContext,180),Utils.dp2px(mContext,180),6,loadCache = true)
        }
    }
}
