/*
 * Shows icons with names. Each bean's id goes to ImageLoaderHelper.loadFrescoRes as the image
 * source for the SimpleDraweeView iv, sized 60dp by 60dp after conversion to pixels with
 * Utils.dp2px, and the name goes into tv1.
 */
package com.hrm.yyzj.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.ImageLoaderHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.SelfIconBean
import com.hrm.yyzj.util.Utils

class SelfIconAdapter(datas: MutableList<SelfIconBean>) : BaseQuickAdapter<SelfIconBean,BaseViewHolder>(R.layout.item_self_icon,datas) {
    override fun convert(helper: BaseViewHolder, bean: SelfIconBean?) {
        val bliBean = bean?:return
        helper.setText(R.id.tv1,bliBean.name)
        val head = helper.getView<SimpleDraweeView>(R.id.iv)
        ImageLoaderHelper.loadFrescoRes(head,bliBean.id,Utils.dp2px(mContext,60),Utils.dp2px(mContext,60))
    }
}
