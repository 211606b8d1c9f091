/*
 * Shows shop home components in a RecyclerView. Each bean's item type picks the layout and how
 * many images are bound: type 1 binds four, type 2 three and type 3 five. convert() sets the
 * title, applies the home styling when isHome is set, then loads each picture URL into its
 * SimpleDraweeView and attaches a click listener. Each listener drops taps that come too soon,
 * checked against the shared lastClickTime. Accepted taps pass the picture's routeType, linkUrl
 * and picTitle through go2Activity to onItemClickListener. A bean with too few pictures for its
 * type has its image views cleared instead of bound.
 */
package com.hrm.yyzj.adapter

import android.view.View
import android.widget.Checkable
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.ImageLoaderHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.ShopHomeComponentBean

/**
 * isHome is fixed for each adapter instance, so the home styling in convert() is applied to every
 * row or to none. Passing null as data starts the adapter with no items.
 */
class ShopHomeComponentAdapter(val isHome: Boolean) : BaseMultiItemQuickAdapter<ShopHomeComponentBean, BaseViewHolder>(null) {
    /**
     * Receives every accepted image tap. While it is null, taps still pass the throttle and update
     * lastClickTime but reach no handler.
     */
    var onItemClickListener: OnItemHomeClickListener? = null

    interface OnItemHomeClickListener {
        fun onClick(routeType: String, linkUrl: String, picTitle: String)
    }

    /**
     * Maps each item type to its layout. The view type given to convert() is the bean's item type,
     * so the when branches below must use the same numbers as these registrations.
     */
    init {
        addItemType(2, R.layout.item_component)
        addItemType(3, R.layout.item_component_two)
        addItemType(1, R.layout.item_component_three)
    }

    /**
     * Every image tap reaches the listener through here, with the three picture fields in the
     * order the interface declares them.
     */
    private fun go2Activity(routeType: String, linkUrl: String, picTitle: String) {

        onItemClickListener?.onClick(routeType, linkUrl, picTitle)
    }

    /**
     * Used when a bean has too few pictures, so a recycled row neither shows the previous row's
     * images nor fires its click handler. The cast throws ClassCastException if the layout holds a
     * different view type at that id.
     */
    private fun clearImage(view: View) {
        (view as SimpleDraweeView).setImageURI(null as String?)
        view.tag = null
        view.setOnClickListener(null)
    }

    override fun convert(helper: BaseViewHolder, bean: ShopHomeComponentBean?) {


        // Runs before the type check and for a null bean too; in that case a null title is passed.
        helper.setText(R.id.title, bean?.title)

        // The row gets 15 dp of padding on the left, top and right but none at the bottom. The
        // bottom gap comes from the 15 dp bottom padding of cl_bg, which carries the
        // common_8r_white_shape drawable, while the f2f2f2 row color shows around it.
        if (isHome) {
            val clBg = helper.itemView.findViewById<View>(R.id.cl_bg)
            helper.itemView.setPadding(dp2px(mContext, 15), dp2px(mContext, 15), dp2px(mContext, 15), 0)
            clBg.background = mContext.resources.getDrawable(R.drawable.common_8r_white_shape)
            clBg.setPadding(0, 0, 0, dp2px(mContext, 15))
            helper.itemView.setBackgroundColor(mContext.resources.getColor(R.color.color_f2f2f2))
        }

        // itemViewType holds the registered item type, not the position. Any type other than 1, 2
        // or 3 gets only the title and the home styling.
        when (helper.itemViewType) {
            1 -> {
                val ivOne = helper.itemView.findViewById<View>(R.id.iv_one)
                val ivTwo = helper.itemView.findViewById<View>(R.id.iv_two)
                val ivThree = helper.itemView.findViewById<View>(R.id.iv_three)
                val ivFour = helper.itemView.findViewById<View>(R.id.iv_four)

                // With a null bean neither loading nor clearing happens, so the views keep
                // whatever the holder last displayed.
                if (bean != null) {
                    // Binding needs at least four entries, since indexes 0 to 3 are read. With
                    // fewer, the images and click listeners are cleared for this bind.
                    if (bean.picContentDatas.size > 3) {
                        // Each image here asks ImageLoaderHelper for a 200 by 200 load of
                        // pictureUrls from the entry at the same index. Entries past index 3 are
                        // ignored.
                        ImageLoaderHelper.loadFrescoNetImg(ivOne as SimpleDraweeView, bean.picContentDatas[0].pictureUrls, 200, 200)
                        ImageLoaderHelper.loadFrescoNetImg(ivTwo as SimpleDraweeView, bean.picContentDatas[1].pictureUrls, 200, 200)
                        ImageLoaderHelper.loadFrescoNetImg(ivThree as SimpleDraweeView, bean.picContentDatas[2].pictureUrls, 200, 200)
                        ImageLoaderHelper.loadFrescoNetImg(ivFour as SimpleDraweeView, bean.picContentDatas[3].pictureUrls, 200, 200)

                        // The listener captures bean and reads the entry when the tap happens.
                        // Throttle example: if the last accepted tap was at 1000 ms, a tap at 1250
                        // gives 250, which is not above 300, so it is dropped and lastClickTime
                        // stays 1000. A tap at 1301 passes and sets lastClickTime to 1301. A
                        // Checkable view skips the time check but still updates lastClickTime.
                        ivOne.setOnClickListener(View.OnClickListener {
                            val currentClickTime = System.currentTimeMillis()
                            //双击过快则不处理
                            if (currentClickTime - lastClickTime > 300 || ivOne is Checkable) {
                                lastClickTime = currentClickTime
                                go2Activity(bean.picContentDatas[0].routeType, bean.picContentDatas[0].linkUrl, bean.picContentDatas[0].picTitle)
                            }
                        })

                        ivTwo.setOnClickListener(View.OnClickListener {
                            val currentClickTime = System.currentTimeMillis()
                            //双击过快则不处理
                            if (currentClickTime - lastClickTime > 300 || ivTwo is Checkable) {
                                lastClickTime = currentClickTime
                                go2Activity(bean.picContentDatas[1].routeType, bean.picContentDatas[1].linkUrl, bean.picContentDatas[1].picTitle)
                            }
                        })

                        ivThree.setOnClickListener(View.OnClickListener {
                            val currentClickTime = System.currentTimeMillis()
                            //双击过快则不处理
                            if (currentClickTime - lastClickTime > 300 || ivThree is Checkable) {
                                lastClickTime = currentClickTime
                                go2Activity(bean.picContentDatas[2].routeType, bean.picContentDatas[2].linkUrl, bean.picContentDatas[2].picTitle)
                            }
                        })

                        ivFour.setOnClickListener(View.OnClickListener {
                            val currentClickTime = System.currentTimeMillis()
                            //双击过快则不处理
                            if (currentClickTime - lastClickTime > 300 || ivFour is Checkable) {
                                lastClickTime = currentClickTime
                                go2Activity(bean.picContentDatas[3].routeType, bean.picContentDatas[3].linkUrl, bean.picContentDatas[3].picTitle)

                            }
                        })
                    } else {
                        // All four views are cleared even when some entries exist. With three
                        // pictures, none is shown.
                        listOf(ivOne, ivTwo, ivThree, ivFour).forEach { clearImage(it) }
                    }
                }

            }

            2 -> {
                val ivOne = helper.itemView.findViewById<View>(R.id.iv_one)
                val ivTwo = helper.itemView.findViewById<View>(R.id.iv_two)
                val ivThree = helper.itemView.findViewById<View>(R.id.iv_three)

                if (bean != null) {
                    // Type 2 needs at least three pictures (indexes 0 to 2). With two or fewer,
                    // all three views are cleared.
                    if (bean.picContentDatas.size > 2) {
                        // The first image uses the loader call without the 200 by 200 size
                        // arguments that every other image in this adapter passes.
                        ImageLoaderHelper.loadFrescoNetImg(ivOne as SimpleDraweeView, bean.picContentDatas[0].pictureUrls)
                        ImageLoaderHelper.loadFrescoNetImg(ivTwo as SimpleDraweeView, bean.picContentDatas[1].pictureUrls, 200, 200)
                        ImageLoaderHelper.loadFrescoNetImg(ivThree as SimpleDraweeView, bean.picContentDatas[2].pictureUrls, 200, 200)

                        // Same throttle and forwarding as in type 1, with view iv_one through
                        // iv_three mapped to picture indexes 0 through 2.
                        ivOne.setOnClickListener(View.OnClickListener {
                            val currentClickTime = System.currentTimeMillis()
                            //双击过快则不处理
                            if (currentClickTime - lastClickTime > 300 || ivOne is Checkable) {
                                lastClickTime = currentClickTime
                                go2Activity(bean.picContentDatas[0].routeType, bean.picContentDatas[0].linkUrl, bean.picContentDatas[0].picTitle)
                            }
                        })

                        ivTwo.setOnClickListener(View.OnClickListener {
                            val currentClickTime = System.currentTimeMillis()
                            //双击过快则不处理
                            if (currentClickTime - lastClickTime > 300 || ivTwo is Checkable) {
                                lastClickTime = currentClickTime
                                go2Activity(bean.picContentDatas[1].routeType, bean.picContentDatas[1].linkUrl, bean.picContentDatas[1].picTitle)
                            }
                        })

                        ivThree.setOnClickListener(View.OnClickListener {
                            val currentClickTime = System.currentTimeMillis()
                            //双击过快则不处理
                            if (currentClickTime - lastClickTime > 300 || ivThree is Checkable) {
                                lastClickTime = currentClickTime
                                go2Activity(bean.picContentDatas[2].routeType, bean.picContentDatas[2].linkUrl, bean.picContentDatas[2].picTitle)
                            }
                        })
                    } else {
                        listOf(ivOne, ivTwo, ivThree).forEach { clearImage(it) }
                    }
                }

            }

            3 -> {
                val ivOne = helper.itemView.findViewById<View>(R.id.iv_one)
                val ivTwo = helper.itemView.findViewById<View>(R.id.iv_two)
                val ivThree = helper.itemView.findViewById<View>(R.id.iv_three)
                val ivFour = helper.itemView.findViewById<View>(R.id.iv_four)
                val ivFive = helper.itemView.findViewById<View>(R.id.iv_five)
                if (bean != null) {
                    // Type 3 needs at least five pictures (indexes 0 to 4). Entries past index 4
                    // are ignored, and with four or fewer all five views are cleared.
                    if (bean.picContentDatas.size > 4) {
                        ImageLoaderHelper.loadFrescoNetImg(ivOne as SimpleDraweeView, bean.picContentDatas[0].pictureUrls, 200, 200)
                        ImageLoaderHelper.loadFrescoNetImg(ivTwo as SimpleDraweeView, bean.picContentDatas[1].pictureUrls, 200, 200)
                        ImageLoaderHelper.loadFrescoNetImg(ivThree as SimpleDraweeView, bean.picContentDatas[2].pictureUrls, 200, 200)
                        ImageLoaderHelper.loadFrescoNetImg(ivFour as SimpleDraweeView, bean.picContentDatas[3].pictureUrls, 200, 200)

                        ImageLoaderHelper.loadFrescoNetImg(ivFive as SimpleDraweeView, bean.picContentDatas[4].pictureUrls, 200, 200)

                        // All five listeners share one lastClickTime, so a tap on any image blocks
                        // taps on the others for the next 300 ms.
                        ivOne.setOnClickListener(View.OnClickListener {
                            val currentClickTime = System.currentTimeMillis()
                            //双击过快则不处理
                            if (currentClickTime - lastClickTime > 300 || ivOne is Checkable) {
                                lastClickTime = currentClickTime
                                go2Activity(bean.picContentDatas[0].routeType, bean.picContentDatas[0].linkUrl, bean.picContentDatas[0].picTitle)
                            }
                        })

                        ivTwo.setOnClickListener(View.OnClickListener {
                            val currentClickTime = System.currentTimeMillis()
                            //双击过快则不处理
                            if (currentClickTime - lastClickTime > 300 || ivTwo is Checkable) {
                                lastClickTime = currentClickTime
                                go2Activity(bean.picContentDatas[1].routeType, bean.picContentDatas[1].linkUrl, bean.picContentDatas[1].picTitle)
                            }
                        })

                        ivThree.setOnClickListener(View.OnClickListener {
                            val currentClickTime = System.currentTimeMillis()
                            //双击过快则不处理
                            if (currentClickTime - lastClickTime > 300 || ivThree is Checkable) {
                                lastClickTime = currentClickTime
                                go2Activity(bean.picContentDatas[2].routeType, bean.picContentDatas[2].linkUrl, bean.picContentDatas[2].picTitle)
                            }
                        })

                        ivFour.setOnClickListener(View.OnClickListener {
                            val currentClickTime = System.currentTimeMillis()
                            //双击过快则不处理
                            if (currentClickTime - lastClickTime > 300 || ivFour is Checkable) {
                                lastClickTime = currentClickTime
                                go2Activity(bean.picContentDatas[3].routeType, bean.picContentDatas[3].linkUrl, bean.picContentDatas[3].picTitle)
                            }
                        })

                        // Index 4 is the highest index read anywhere in this adapter, and only
                        // type 3 beans reach it.
                        ivFive.setOnClickListener(View.OnClickListener {
                            val currentClickTime = System.currentTimeMillis()
                            //双击过快则不处理
                            if (currentClickTime - lastClickTime > 300 || ivFive is Checkable) {
                                lastClickTime = currentClickTime
                                go2Activity(bean.picContentDatas[4].routeType, bean.picContentDatas[4].linkUrl, bean.picContentDatas[4].picTitle)
                            }
                        })
                    } else {
                        listOf(ivOne, ivTwo, ivThree, ivFour, ivFive).forEach { clearImage(it) }
                    }
                }
            }
        }
    }
}
