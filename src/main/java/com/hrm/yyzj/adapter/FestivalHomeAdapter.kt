/*
 * Binds festival package rows, each with the package name, a validity or deadline line, an action
 * button driven by the bean's state, and an icon loaded from a full or host-relative picture path.
 * The constructor's name picks the description style for every row. colorStr, changed through
 * setColor, tints both text views on each bind. Button taps pass a 300 ms debounce on the
 * lastClickTime imported from com.hrm.yyzj, so that timer is shared with every other adapter
 * importing it. Taps that pass open WebActivity pages keyed by the bean's id and packageId.
 */
package com.hrm.yyzj.adapter

import android.graphics.Color
import android.widget.Checkable
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.view.shape.SuperTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.formatTtime
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.FestivalListBean
import com.hrm.yyzj.ui.web.WebActivity
import com.hrm.yyzj.util.Utils

class FestivalHomeAdapter(
    val name: String
) : BaseQuickAdapter<FestivalListBean, BaseViewHolder>(R.layout.item_festival_list) {

    /**
     * This ARGB string is parsed on every bind, so a string Color.parseColor rejects throws inside
     * convert. setColor only swaps the string, so rows already on screen keep the old color until
     * they are rebound.
     */
    var colorStr = "#ffffffff"

    override fun convert(helper: BaseViewHolder, item: FestivalListBean?) {
        // A null item binds nothing, so the recycled row keeps its previous contents.
        item?.let { bean ->
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val tvDesc = helper.getView<TextView>(R.id.tv_desc)
            val tvSubmit = helper.getView<SuperTextView>(R.id.tv_submit)

            tvDesc.setTextColor(Color.parseColor(colorStr))
            tvName.setTextColor(Color.parseColor(colorStr))
            tvName.text = bean.packageName
            // Only an adapter built with exactly this name shows validDay. Every other name shows
            // the exchange deadline passed through formatTtime.
            if ("生日福利" == name) {
                // a value containing ':' is shown as is, otherwise it is a number of days
                if (bean.validDay.contains(":")) {
                    tvDesc.text = "有效期：${bean.validDay}"
                } else {
                    tvDesc.text = "有效期：${bean.validDay}天"
                }
            } else {
                tvDesc.text = "截止日：${formatTtime(bean.exchangeDeadline)}"
            }
            val iv = helper.getView<SimpleDraweeView>(R.id.iv)
            // Only "已领取" and "未领取" get a listener; any other state shows its own text and
            // clears the listener the recycled view last had.
            if ("已领取" == bean.state) {
                tvSubmit.text = "兑换详情"
                tvSubmit.setOnClickListener {
                    // ignore repeated taps within 300 ms
                    val curClickTime = System.currentTimeMillis()
                    // The time check is skipped when the button implements Checkable, and then
                    // every tap opens the page.
                    if ((curClickTime - lastClickTime) > 300L
                        || tvSubmit is Checkable
                    ) {
                        lastClickTime = curClickTime
                        WebActivity.start(
                            mContext, "兑换详情",
                            "https://fg.hr-portal.example/wx/index.html#/myorder?type=detail&source=app&couponId=${bean.id}"
                        )
                    }
                }
            } else if ("未领取" == bean.state) {
                tvSubmit.text = "立即领取"
                tvSubmit.setOnClickListener {
                    val curClickTime = System.currentTimeMillis()
                    if ((curClickTime - lastClickTime) > 300L
                        || tvSubmit is Checkable
                    ) {
                        lastClickTime = curClickTime

                        // Compose packages open the group list page and the rest open the goods
                        // list page; both pass packageId and couponId.
                        if (bean.packageIsCompose) {
                            WebActivity.start(
                                mContext,
                                "套餐详情", "https://fg.hr-portal.example/wx/index.html#/groupList?source=app&packageId=${bean.packageId}&couponId=${bean.id}"
                            )
                        } else {
                            WebActivity.start(
                                mContext,
                                "套餐详情", "https://fg.hr-portal.example/wx/index.html#/goodsList?source=app&packageId=${bean.packageId}&couponId=${bean.id}"
                            )
                        }
                    }
                }
            } else {
                tvSubmit.text = bean.state
                tvSubmit.setOnClickListener(null)
            }
            // If pictureName contains "http" anywhere, in any letter case, it is used as a full
            // URL. Any other value is treated as a path and prefixed with the site host. Both load
            // at 48 dp square, converted to pixels.
            if (bean.pictureName.contains("http", true)) {
                ImageLoaderHelper.loadFrescoNetImg(
                    iv,
                    bean.pictureName,
                    Utils.dp2px(mContext, 48),
                    Utils.dp2px(mContext, 48)
                )
            } else {
                ImageLoaderHelper.loadFrescoNetImg(
                    iv,
                    "https://fg.hr-portal.example" + bean.pictureName,
                    Utils.dp2px(mContext, 48),
                    Utils.dp2px(mContext, 48)
                )
            }
        }
    }

    fun setColor(color: String) {
        this.colorStr = color
    }
}
