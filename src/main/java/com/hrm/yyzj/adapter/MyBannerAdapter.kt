/*
 * Feeds banner beans to a banner view. Each page inflates banner_shop_item and loads the bean's
 * imgPath from the network into its MyImageView with fixed arguments.
 */
package com.hrm.yyzj.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ck.baseresoure.ImageLoaderHelper
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.BannerBean
import com.hrm.yyzj.ui.view.MyImageView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * The same list is handed to BannerAdapter, so changes to datas are the pages the banner shows.
 */
class MyBannerAdapter(val datas: MutableList<BannerBean>) :
    BannerAdapter<BannerBean, MyBannerAdapter.BannerViewHolder>(datas) {

    override fun onBindView(
        holder: BannerViewHolder,
        data: BannerBean,
        position: Int,
        size: Int
    ) {
        ImageLoaderHelper.loadFrescoNetImg(
            holder.iv,
            data.imgPath,
            360,
            200,
            6,
            false,
            false,
            false,
            false,
            false,
            true
        )
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view: View = BannerUtils.getView(parent, R.layout.banner_shop_item)
        return BannerViewHolder(
            view
        )
    }


    inner class BannerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The view is looked up once when the holder is created and reused on every bind.
         */
        val iv: MyImageView = view.findViewById(R.id.iv)

    }
}
