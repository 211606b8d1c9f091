/*
 * Binds notice beans into list rows with a title and publish time. A cover image with its overlay
 * text appears only when the bean uses a cover picture, and a top tag appears only when the bean
 * is marked top.
 */
package com.hrm.yyzj.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.ImageLoaderHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.NotifyDetailBean

class NotifyListAdapter : BaseQuickAdapter<NotifyDetailBean, BaseViewHolder>(R.layout.item_notify_list_layout) {
    override fun convert(helper: BaseViewHolder, bean: NotifyDetailBean?) {

        // A null bean leaves the recycled row exactly as it was last bound.
        bean?.run {
            helper.run {
                val imageView = getView<SimpleDraweeView>(R.id.iv_notify)
                val coverPicText = getView<TextView>(R.id.tv_top_text)
                val topTag = getView<TextView>(R.id.tv_top)
                // The overlay text and image are set only in this branch. A row without a cover
                // keeps old values, which stay hidden because both views are GONE.
                if (bean.isUseCoverPic) {
                    imageView.visibility = View.VISIBLE
                    coverPicText.visibility = View.VISIBLE
                    coverPicText.text = bean.coverPicText
                    ImageLoaderHelper.loadFrescoNetImg(
                        imageView,
                        bean.coverPicPath,
                        720,
                        720
                    )
                } else {
                    imageView.visibility = View.GONE
                    coverPicText.visibility = View.GONE
                }
                // Both branches set visibility, so a recycled row never shows a top tag that
                // belongs to another bean.
                if (bean.isTop) {
                    topTag.visibility = View.VISIBLE
                } else {
                    topTag.visibility = View.GONE

                }

                setText(R.id.tv_title, bean.title)
                setText(R.id.publish_time, bean.pushTime)
            }
        }
    }
}
