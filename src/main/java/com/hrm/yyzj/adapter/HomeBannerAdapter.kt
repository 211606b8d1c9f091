/*
 * Supplies looping banner pages from datas. Each call inflates a fresh page from resId and loads
 * the banner's imgPath into it at 720 by 720.
 */
package com.hrm.yyzj.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.view.rollviewpager.RollPagerView
import com.ck.baseresoure.view.rollviewpager.adapter.LoopPagerAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.BannerBean

public class HomeBannerAdapter(
    val context: Context, val datas: List<BannerBean>,
    val resId: Int, rollPagerView: RollPagerView
) : LoopPagerAdapter(rollPagerView) {

    public override fun getRealCount(): Int {
        return datas.size
    }

    public override fun getView(container: ViewGroup?, position: Int): View {
        val view: View = View.inflate(context, resId, null)
        // The layout given by resId must contain a SimpleDraweeView with id iv_pic, or this cast
        // fails. The position indexes datas directly, so it must stay below getRealCount.
        val ivBanner: SimpleDraweeView = view.findViewById<View>(R.id.iv_pic) as SimpleDraweeView
        ImageLoaderHelper.loadFrescoNetImg(ivBanner, datas[position].imgPath,720,720)
        return view
    }
}
