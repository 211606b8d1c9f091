/*
 * Binds one attendance record per row. It shows the location, the clock time, an in-range label
 * and the result text. The colours of the result badge depend on the exact result string.
 * Connector lines above and below each row are shown or hidden by the row's place in the list, so
 * the rows form one unbroken timeline.
 */
package com.hrm.yyzj.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.view.shape.SuperTextView
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.DayClock

class DayTjAdapter : BaseQuickAdapter<DayClock, BaseViewHolder>(R.layout.item_day_record) {

    override fun convert(helper: BaseViewHolder,  item: DayClock?) {
        val viewTop = helper.getView<View>(R.id.view_top)
        val viewBottom = helper.getView<View>(R.id.view_bottom)
        val tvClockTime=helper.getView<TextView>(R.id.tv_clock_time)
        val tv_address=helper.getView<TextView>(R.id.tv_address)
        val tv_dk_status=helper.getView<SuperTextView>(R.id.tv_dk_status)
        val tv_dk_type=helper.getView<SuperTextView>(R.id.tv_dk_type)
        // A null item skips all binding, so the row's views keep whatever they last showed.
        item?.let { itemdk->
            tv_address.text=itemdk.location
            tvClockTime.text=itemdk.clockTime
            // isInRange only chooses between the two fixed type labels; it does not affect the
            // status badge.
            if (itemdk.isInRange){
                tv_dk_type.text="内勤"
            }else{
                tv_dk_type.text="外勤"
            }
            tv_dk_status.text=itemdk.clockResult
            // Matching is on the exact result string. "迟到" and "早退" share the orange text and fill
            // pair, "缺卡" gets the red pair, and any other value, including an empty one, falls to
            // the blue pair.
            when(itemdk.clockResult){
                "迟到"->{
                    tv_dk_status.setTextColor(Color.parseColor("#FF8900"))
                    tv_dk_status.setSolid(Color.parseColor("#FEDEB9"))
                }
                "早退"->{
                    tv_dk_status.setTextColor(Color.parseColor("#FF8900"))
                    tv_dk_status.setSolid(Color.parseColor("#FEDEB9"))
                }
                "缺卡"->{
                    tv_dk_status.setTextColor(Color.parseColor("#F95A79"))
                    tv_dk_status.setSolid(Color.parseColor("#FFE0E6"))
                }
                else->{
                    tv_dk_status.setTextColor(Color.parseColor("#3C85ED"))
                    tv_dk_status.setSolid(Color.parseColor("#dfe9ff"))
                }
            }
            // With one record both lines are hidden. Otherwise the first row hides only its top
            // line, the last row hides only its bottom line, and middle rows show both. For
            // example, with 3 records position 0 hides the top line, position 1 shows both and
            // position 2 hides the bottom line.
            if (data.size == 1) {
                viewTop.visibility = View.INVISIBLE
                viewBottom.visibility = View.INVISIBLE
            } else {
                if (helper.adapterPosition == 0) {
                    viewTop.visibility = View.INVISIBLE
                    viewBottom.visibility = View.VISIBLE
                } else if (helper.adapterPosition == data.size - 1) {
                    viewTop.visibility = View.VISIBLE
                    viewBottom.visibility = View.INVISIBLE
                } else {
                    viewTop.visibility = View.VISIBLE
                    viewBottom.visibility = View.VISIBLE
                }
            }
        }

    }
}
