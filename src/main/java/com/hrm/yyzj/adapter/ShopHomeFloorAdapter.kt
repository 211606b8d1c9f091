/*
 * Renders a mixed list of floor entries where itemType 0 draws a section title with a "more" link
 * and itemType 1 draws a product card. Each ShopFloorEntity carries its payload in data, and
 * convert checks the payload's runtime type before casting it. An entry whose payload does not
 * match its itemType binds nothing and keeps whatever the recycled view last showed. Tapping
 * "more" opens ClassifySortListActivity for that floor.
 */
package com.hrm.yyzj.adapter

import android.content.Intent
import android.widget.Checkable
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.ImageLoaderHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.handlePrice
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.ShopFloorEntity
import com.hrm.yyzj.model.bean.TitleFloorEntity
import com.hrm.yyzj.model.bean.WxFloorProduct
import com.hrm.yyzj.thousand
import com.hrm.yyzj.ui.shop.ClassifySortListActivity

class ShopHomeFloorAdapter : BaseMultiItemQuickAdapter<ShopFloorEntity, BaseViewHolder>(arrayListOf()) {
    /**
     * These keys must match the itemType values that the ShopFloorEntity items report, because
     * convert switches on the same numbers.
     */
    init {
        addItemType(0, R.layout.item_shop_floor_title)
        addItemType(1, R.layout.item_product_list)
    }

    override fun convert(helper: BaseViewHolder, item: ShopFloorEntity) {
        when (item.itemType) {
            0 -> {
                if (item.data is TitleFloorEntity) {
                    val tvTitle = helper.getView<TextView>(R.id.tv_title)
                    val tvMore = helper.getView<TextView>(R.id.tv_more)
                    val data = item.data as TitleFloorEntity
                    tvTitle.text = data.title
                    tvMore.apply {
                        setOnClickListener {
                            // Debounce through the global lastClickTime, which is shared with
                            // other click handlers: a tap within 300 ms of the last accepted tap
                            // is dropped. For example, with taps at 1000 and 1200 ms only the
                            // first opens the screen.
                            if ((System.currentTimeMillis() - lastClickTime > 300) || (this is Checkable))
                                lastClickTime = System.currentTimeMillis()else {
                                return@setOnClickListener
                            }
                            mContext.startActivity(
                                Intent(
                                    mContext,
                                    ClassifySortListActivity::class.java
                                ).apply {
                                    // The floor's code travels under the key guid and its title
                                    // under title, alongside a home flag that is always true from
                                    // here.
                                    putExtra("guid", data.code)
                                    putExtra("home", true)
                                    putExtra("title", data.title)
                                }
                            )
                        }
                    }
                }
            }
            1 -> {
                if (item.data is WxFloorProduct) {
                    val data = item.data as WxFloorProduct
                    val ivPic: SimpleDraweeView = helper.getView(R.id.iv_product)
                    val tvTitle = helper.getView<TextView>(R.id.tv_product_name)
                    val tvScore = helper.getView<TextView>(R.id.tv_score)
                    // The raw price goes through thousand() before the points suffix is appended,
                    // and the combined string is then formatted by handlePrice.
                    tvScore.text = (thousand(data.productPrice).toString() + "积分").handlePrice(0,0,false)
                    tvTitle.text = data.productName

                    ImageLoaderHelper.loadFrescoNetImg(ivPic, data.productPictureUrl, 180, 180, 6, true, true)
                }
            }
        }
    }
}
