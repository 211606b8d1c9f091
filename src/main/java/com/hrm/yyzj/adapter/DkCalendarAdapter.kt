/*
 * Styles one cell of the statistics calendar grid from a DkTjCalendarBean. A blank dateTime marks
 * an empty filler cell and gets plain white styling. Otherwise the statue value picks the text
 * colour and border: the ClockTjFragment constants and 0 give a plain cell with no border, while
 * 1, 2 and 3 add a 2dp border in three different colours. isSelect only switches the fill between
 * the highlight colour and white in every dated branch. Every branch sets text colour, fill,
 * stroke colour and stroke width together, so a recycled cell does not keep the look of its
 * earlier day.
 */
package com.hrm.yyzj.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.view.shape.SuperTextView
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.DkTjCalendarBean
import com.hrm.yyzj.ui.fragment.ClockTjFragment
import com.hrm.yyzj.util.Utils

class DkCalendarAdapter : BaseQuickAdapter<DkTjCalendarBean, BaseViewHolder>(R.layout.item_dk_every_day) {

    override fun convert(helper: BaseViewHolder, item: DkTjCalendarBean?) {
        item?.let { itembean ->
            var tvEveryDay = helper.getView<SuperTextView>(R.id.tv_every_day)
            // Filler cells have blank text, dark text colour, white fill and a zero-width white
            // stroke, whatever statue or isSelect hold.
            if (itembean.dateTime.isNullOrBlank()) {
                tvEveryDay?.text=""
                tvEveryDay?.setTextColor(mContext.resources.getColor(R.color.color_010101))
                tvEveryDay?.setSolid(mContext.resources.getColor(R.color.white))
                tvEveryDay?.setStrokeColor(mContext.resources.getColor(R.color.white))
                tvEveryDay?.setStrokeWidth(0F)
            } else {
                tvEveryDay?.text=itembean.dateTime
                // A Kotlin when takes the first matching branch. If a ClockTjFragment constant
                // equals 0, 1, 2 or 3, that constant's branch wins over the numeric branch below
                // it.
                when (itembean.statue) {
                    // This is the only branch with grey text. The selected fill and the zero-width
                    // white stroke match the plain branches.
                    ClockTjFragment.PRENEXTSTATUS ->{
                        tvEveryDay?.setTextColor(mContext.resources.getColor(R.color.color_a0a0a0))
                        if (itembean.isSelect) {
                            tvEveryDay?.setSolid(mContext.resources.getColor(R.color.color_e5e7f4))
                        } else {
                            tvEveryDay?.setSolid(mContext.resources.getColor(R.color.white))
                        }
                        tvEveryDay?.setStrokeColor(mContext.resources.getColor(R.color.white))
                        tvEveryDay?.setStrokeWidth(0F)
                    }
                    // This branch, 0 and NORMALSTATUS all give the same look: dark text, highlight
                    // fill when selected, and no visible border.
                    ClockTjFragment.WEEKSTATUS -> {
                        tvEveryDay?.setTextColor(mContext.resources.getColor(R.color.color_010101))
                        if (itembean.isSelect) {
                            tvEveryDay?.setSolid(mContext.resources.getColor(R.color.color_e5e7f4))
                        } else {
                            tvEveryDay?.setSolid(mContext.resources.getColor(R.color.white))
                        }
                        tvEveryDay?.setStrokeColor(mContext.resources.getColor(R.color.white))
                        tvEveryDay?.setStrokeWidth(0F)
                    }
                    0 -> {
                        tvEveryDay?.setTextColor(mContext.resources.getColor(R.color.color_010101))
                        if (itembean.isSelect) {
                            tvEveryDay?.setSolid(mContext.resources.getColor(R.color.color_e5e7f4))
                        } else {
                            tvEveryDay?.setSolid(mContext.resources.getColor(R.color.white))
                        }
                        tvEveryDay?.setStrokeColor(mContext.resources.getColor(R.color.white))
                        tvEveryDay?.setStrokeWidth(0F)
                    }
                    ClockTjFragment.NORMALSTATUS -> {
                        tvEveryDay?.setTextColor(mContext.resources.getColor(R.color.color_010101))
                        if (itembean.isSelect) {
                            tvEveryDay?.setSolid(mContext.resources.getColor(R.color.color_e5e7f4))
                        } else {
                            tvEveryDay?.setSolid(mContext.resources.getColor(R.color.white))
                        }
                        tvEveryDay?.setStrokeColor(mContext.resources.getColor(R.color.white))
                        tvEveryDay?.setStrokeWidth(0F)
                    }
                    // Status 1 keeps the plain text and fill rules but draws a 2dp border in
                    // color_6D7FFB. The width is converted from dp with Utils.dp2px.
                    1 -> {
                        tvEveryDay?.setTextColor(mContext.resources.getColor(R.color.color_010101))
                        if (itembean.isSelect) {
                            tvEveryDay?.setSolid(mContext.resources.getColor(R.color.color_e5e7f4))
                        } else {
                            tvEveryDay?.setSolid(mContext.resources.getColor(R.color.white))
                        }
                        tvEveryDay?.setStrokeColor(mContext.resources.getColor(R.color.color_6D7FFB))
                        tvEveryDay?.setStrokeWidth(Utils.dp2px(mContext, 2))
                    }
                    // Status 2 draws the same 2dp border in color_ff8a00.
                    2 -> {
                        tvEveryDay?.setTextColor(mContext.resources.getColor(R.color.color_010101))
                        if (itembean.isSelect) {
                            tvEveryDay?.setSolid(mContext.resources.getColor(R.color.color_e5e7f4))
                        } else {
                            tvEveryDay?.setSolid(mContext.resources.getColor(R.color.white))
                        }
                        tvEveryDay?.setStrokeColor(mContext.resources.getColor(R.color.color_ff8a00))
                        tvEveryDay?.setStrokeWidth(Utils.dp2px(mContext, 2))
                    }
                    // Status 3 draws the same 2dp border in the red colour. Together with 1 and 2,
                    // this is one of the three border colours a dated cell can have.
                    3 -> {
                        tvEveryDay?.setTextColor(mContext.resources.getColor(R.color.color_010101))
                        if (itembean.isSelect) {
                            tvEveryDay?.setSolid(mContext.resources.getColor(R.color.color_e5e7f4))
                        } else {
                            tvEveryDay?.setSolid(mContext.resources.getColor(R.color.white))
                        }
                        tvEveryDay?.setStrokeColor(mContext.resources.getColor(R.color.red))
                        tvEveryDay?.setStrokeWidth(Utils.dp2px(mContext, 2))
                    }
                    // Any other status keeps the cell as it is.
                    else -> {}
                }
            }
        }
    }
}
