/*
 * Binds one day of the home page's week strip. The cell text is a weekday character from weeks,
 * picked by adapter position, then a newline and the bean's dateTime. statue sets the base colour,
 * the size and the colour of the dot under the day. A SpannableString then bolds everything after
 * the weekday character and recolours the text by isSelect. Selected cells also show the underline
 * view.
 */
package com.hrm.yyzj.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.view.shape.SuperTextView
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.DkTjCalendarBean
import com.hrm.yyzj.ui.fragment.HomeFragment

class DkCalendarHomeAdapter : BaseQuickAdapter<DkTjCalendarBean, BaseViewHolder>(R.layout.item_home_dk_every_day) {
    /**
     * This list is indexed by adapterPosition, so rows are taken as Sunday-first. Any position
     * outside 0..6, including a position of -1, throws when the text is built.
     */
    private val weeks: List<String> = listOf("日", "一", "二", "三", "四", "五", "六")
    var currentWeek = ""

    override fun convert(helper: BaseViewHolder, item: DkTjCalendarBean?) {
        item?.let { itembean ->
            var tvEveryDay = helper.getView<SuperTextView>(R.id.tv_every_day)
            var sTvPoint = helper.getView<SuperTextView>(R.id.s_tv_point)
            var viewline = helper.getView<View>(R.id.view)
            // The dot's fill, the text and the dot's visibility are reset first, so a recycled
            // cell does not keep the last day's dot.
            sTvPoint?.setSolid(mContext.resources.getColor(R.color.white))
            tvEveryDay?.text = ""
            sTvPoint?.visibility = View.GONE
            tvEveryDay?.text = weeks[helper.adapterPosition] + "\n" + itembean.dateTime
            when (itembean.statue) {
                // WEEKSTATUS cells get smaller grey text, and their dot stays GONE from the reset
                // above.
                HomeFragment.WEEKSTATUS -> {
                    tvEveryDay?.setTextColor(mContext.resources.getColor(R.color.color_9c9ea4))
                    tvEveryDay?.setTextSize(TypedValue.COMPLEX_UNIT_SP,12F)
                }
                1 -> {
                    tvEveryDay?.setTextColor(mContext.resources.getColor(R.color.color_181B24))
                    tvEveryDay?.setTextSize(TypedValue.COMPLEX_UNIT_SP,15F)
                    sTvPoint?.visibility = View.VISIBLE
                    sTvPoint?.setSolid(mContext.resources.getColor(R.color.color_08cf4a))
                }
                2 -> {
                    tvEveryDay?.setTextColor(mContext.resources.getColor(R.color.color_181B24))
                    tvEveryDay?.setTextSize(TypedValue.COMPLEX_UNIT_SP,15F)
                    sTvPoint?.visibility = View.VISIBLE
                    sTvPoint?.setSolid(mContext.resources.getColor(R.color.color_ff8a00))
                }
                3 -> {
                    tvEveryDay?.setTextColor(mContext.resources.getColor(R.color.color_181B24))
                    tvEveryDay?.setTextSize(TypedValue.COMPLEX_UNIT_SP,15F)
                    sTvPoint?.visibility = View.VISIBLE
                    sTvPoint?.setSolid(mContext.resources.getColor(R.color.red))
                }
                else -> {
                    tvEveryDay?.setTextColor(mContext.resources.getColor(R.color.color_181B24))
                    tvEveryDay?.setTextSize(TypedValue.COMPLEX_UNIT_SP,15F)
                    sTvPoint?.visibility = View.VISIBLE
                    sTvPoint?.setSolid(mContext.resources.getColor(R.color.color_f4f5f9))
                    if (itembean.dateTime?.length==1){
                        sTvPoint?.visibility = View.INVISIBLE
                    }
                }
            }
            // The spans are built from the text already set. Each span below covers the whole text
            // in both cases, so the span colours override the setTextColor colour chosen above.
            // The text is always at least two characters long (the weekday and the newline), so
            // the ranges 0..1 and 1..length are valid.
            var str = SpannableString(tvEveryDay?.getText().toString())
            str.setSpan(StyleSpan(Typeface.BOLD), 1, tvEveryDay?.getText().toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (itembean.isSelect) {
                str.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.color_506FFF)), 0, tvEveryDay?.getText().toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                viewline?.visibility= View.VISIBLE
            } else {
                viewline?.visibility= View.INVISIBLE
                // A length of 2 or less means dateTime was empty, so an unselected empty day hides
                // its dot. The !! throws if the text view is missing.
                if (tvEveryDay?.getText()?.length!! <= 2){
                    sTvPoint?.visibility = View.INVISIBLE
                }
                // An unselected cell shows the weekday in grey and the date in dark text, while a
                // selected cell colours the whole text with color_506FFF.
                str.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.color_9c9ea4)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                str.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.color_181B24)), 1, tvEveryDay?.getText().toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            tvEveryDay?.setText(str)
        }
    }
}
