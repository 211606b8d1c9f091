/*
 * Feeds a looping RollPagerView banner with image URLs. getRealCount reports the list size as the
 * real page count, and getView inflates resId anew for each page and loads datas[position] into
 * its iv at 720 by 720.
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

class ShopDetailBannerAdapter(
    val context: Context,
    val datas: List<String>,
    val resId: Int,
    rollPagerView: RollPagerView
) : LoopPagerAdapter(rollPagerView) {

    override fun getRealCount(): Int {
        return datas.size
    }

    override fun getView(group: ViewGroup?, position: Int): View {
        val view: View = View.inflate(context, resId, null)
        // The resId layout must hold a SimpleDraweeView with id iv, or this cast fails.
        val adView = view.findViewById<View>(R.id.iv) as SimpleDraweeView
        ImageLoaderHelper.loadFrescoNetImg(adView,datas[position], 720, 720)
        return view
    }
}
