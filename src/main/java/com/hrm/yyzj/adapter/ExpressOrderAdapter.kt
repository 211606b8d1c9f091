/*
 * Renders shipment tracking entries as a timeline, each showing its accept time and station.
 * Colours and the bottom connector depend on the row's position within data: the first entry gets
 * dark text and a blue dot, and later entries get grey text and a grey dot. The connector is
 * hidden on the last row so the line ends at the final entry. A single-entry list is highlighted
 * and has its connector hidden.
 */
package com.hrm.yyzj.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.view.shape.SuperTextView
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.ExpressItemBean

class ExpressOrderAdapter : BaseQuickAdapter<ExpressItemBean, BaseViewHolder>(R.layout.item_express_order) {

    override fun convert(helper: BaseViewHolder, bean: ExpressItemBean?) {
        val view = helper.getView<View>(R.id.view_bottom)
        val time = helper.getView<TextView>(R.id.tv_order_time)
        val content = helper.getView<TextView>(R.id.tv_order_content)
        val circle = helper.getView<SuperTextView>(R.id.circle)

        bean?.let {
            time?.text = bean.acceptTime
            content?.text = bean.acceptStation
            // With only one entry, it is both first and last, so it is highlighted and its
            // connector is hidden.
            if (data.size == 1) {
                content?.setTextColor(mContext.resources.getColor(R.color.color_262626))
                view?.visibility = View.INVISIBLE
                circle?.setSolid(mContext.resources.getColor(R.color.color_3c85ed))
            } else {
                if (helper.adapterPosition == 0) {
                    content?.setTextColor(mContext.resources.getColor(R.color.color_262626))
                    circle?.setSolid(mContext.resources.getColor(R.color.color_3c85ed))
                    view?.visibility = View.VISIBLE
                } else if (helper.adapterPosition == data.size - 1) {
                    content?.setTextColor(mContext.resources.getColor(R.color.color_949698))
                    circle?.setSolid(mContext.resources.getColor(R.color.color_cccccc))
                    view?.visibility = View.INVISIBLE
                } else {
                    content?.setTextColor(mContext.resources.getColor(R.color.color_949698))
                    circle?.setSolid(mContext.resources.getColor(R.color.color_cccccc))
                    view?.visibility = View.VISIBLE
                }
            }
        }
    }

}
