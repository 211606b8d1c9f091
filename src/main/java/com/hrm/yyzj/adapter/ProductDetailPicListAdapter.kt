/*
 * Each item is an image URL string, loaded into a SimpleDraweeView with a fixed 720 by 720 size. A
 * null entry leaves the recycled view untouched.
 */
package com.hrm.yyzj.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.ImageLoaderHelper.loadFrescoNetImg
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R

class ProductDetailPicListAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_product_detail_pic_list) {
    override fun convert(helper: BaseViewHolder, s: String?) {
        if (s != null) {
            val iv = helper.getView<SimpleDraweeView>(R.id.iv)

            loadFrescoNetImg(iv, s, 720, 720)

        }
    }
}
