/*
 * Binds each first-level classification to a cell, putting its name in tv_name. Its pictureUrl is
 * loaded through loadFrescoNetImg into a SimpleDraweeView, with Utils.dp2px(mContext, 80) passed
 * as both width and height. A null item leaves the recycled view unchanged.
 */
package com.hrm.yyzj.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.ImageLoaderHelper.loadFrescoNetImg
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.FirstClassifyBean
import com.hrm.yyzj.util.Utils

class ProductClassifyListAdapter :
    BaseQuickAdapter<FirstClassifyBean, BaseViewHolder>(R.layout.item_product_classify_list) {
    override fun convert(helper: BaseViewHolder, bean: FirstClassifyBean?) {
        if (bean != null) {
            val iv = helper.getView<SimpleDraweeView>(R.id.iv)
            val tvName = helper.getView<TextView>(R.id.tv_name)

            tvName.text = bean.name
            loadFrescoNetImg(iv, bean.pictureUrl, Utils.dp2px(mContext, 80), Utils.dp2px(mContext, 80),2)
        }
    }
}
