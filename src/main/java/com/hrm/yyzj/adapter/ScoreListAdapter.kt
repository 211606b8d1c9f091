/*
 * Lists points records, one per row, with the type, the remark, the time formatted through
 * formatTtime, and the signed point change, colored by whether points were added or deducted.
 */
package com.hrm.yyzj.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.formatTtime
import com.hrm.yyzj.model.bean.ScoreItemBean

class ScoreListAdapter: BaseQuickAdapter<ScoreItemBean, BaseViewHolder>(R.layout.item_score_list_self) {

    override fun convert(helper: BaseViewHolder, bean: ScoreItemBean?) {
        val itemBean = bean ?: return
        val tvInfo = helper.getView<TextView>(R.id.tv_remark)

        helper.getView<TextView>(R.id.tv1).text = itemBean.type
        tvInfo.text = itemBean.remark

        helper.getView<TextView>(R.id.time).text = formatTtime(itemBean.createTime)

        val points = helper.getView<TextView>(R.id.tv4)
        // The remark is hidden for the "订单消费" (order spending) type and shown for every other
        // type.
        if ("订单消费" == itemBean.type) {
            tvInfo.visibility = View.GONE
        } else {
            tvInfo.visibility = View.VISIBLE
        }
        // Any "-" in operatePoints marks a deduction, which is shown as is in color_07c160.
        // Otherwise a "+" is prepended and colorAccent is used, so "-20" stays "-20" and "15"
        // becomes "+15".
        if (itemBean.operatePoints.contains("-")) {
            points.text = itemBean.operatePoints
            points.setTextColor(mContext.resources.getColor(R.color.color_07c160))
        } else {
            points.text = "+" + itemBean.operatePoints
            points.setTextColor(mContext.resources.getColor(R.color.colorAccent))
        }
    }
}
