/*
 * Binds festival items to rows showing the item's name and its picture, loaded from pictureUrl as
 * given. A null item leaves the recycled row unchanged.
 */
package com.hrm.yyzj.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.ImageLoaderHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.FestivalItemBean

class FestivalListAdapter :
    BaseQuickAdapter<FestivalItemBean, BaseViewHolder>(R.layout.item_custom_festival_list) {

    override fun convert(helper: BaseViewHolder, item: FestivalItemBean?) {
        if (item != null) {
            val iv = helper.getView<SimpleDraweeView>(R.id.iv_notify)
            val tvContent = helper.getView<TextView>(R.id.tv)
            // 200 is passed as-is for both sizes, with no dp conversion.
            ImageLoaderHelper.loadFrescoNetImg(
                iv, item.pictureUrl, 200, 200
            )
            tvContent.text = item.name
        }
    }
}
