/*
 * Shows leave attachment pictures at 240 by 240. The single isLocal flag applies to every item and
 * picks the local-file or network loader. The cache entry for each path is evicted just before
 * that path is loaded.
 */
package com.hrm.yyzj.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.ImageLoaderHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R

/**
 * 休假图片adapter
 */
public class HolidayPicAdapter(var isLocal: Boolean) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_holiday_pic_list) {
    override fun convert(helper: BaseViewHolder, s: String?) {
        val  ivPic=helper.getView<SimpleDraweeView>(R.id.iv_pic)
        ImageLoaderHelper.evictFromCache(s)
        if (isLocal){
            ImageLoaderHelper.loadFrescoLocal(ivPic,s,240,240)
        }
        else{
            ImageLoaderHelper.loadFrescoNetImg(ivPic,s,240,240)
        }
    }
}
