/*
 * Shows a grid of at most Max picked images, plus a trailing add button while there is room. The
 * row count comes from datas, not from the adapter's own data list. In convert, only the row whose
 * position equals datas.size gets content: its status view is hidden and a 90dp add icon is loaded
 * into it.
 */
package com.hrm.yyzj.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.ImageLoaderHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.util.Utils

/**
 * 自定义加号图片选择 Adapter
 */
class DemoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_demo_adapter) {
    /**
     * Drives getItemCount and the add-button check, so callers must update this list for the row
     * count to change.
     */
    var datas: MutableList<String> = ArrayList()
    val Max:Int = 6

    override fun convert(helper: BaseViewHolder, item: String?) {
        if (item == null)
            return
        val imageView = helper.getView<SimpleDraweeView>(R.id.iv_upload)
        val iv_status = helper.getView<View>(R.id.iv_status)
        // adapterPosition is used as is. When it equals datas.size, the row is the
        // trailing add button.
        val position = helper.adapterPosition
        val count = datas.size
        if (position == count) {
            iv_status.visibility = View.GONE
            ImageLoaderHelper.loadFrescoRes(imageView, R.mipmap.icon_add_default, Utils.dp2px(mContext,90), Utils.dp2px(mContext,90))
        }
    }

    /**
     * For example, 3 images give 4 rows with the add button last, while 6 images give exactly 6
     * rows with no add button.
     */
    override fun getItemCount(): Int {
        return if (this.datas.size < this.Max) {
            datas.size + 1 //返回实际Size + 1，图片为实际数量 + 最后一项添加按钮
        } else
            datas.size
    }
}
