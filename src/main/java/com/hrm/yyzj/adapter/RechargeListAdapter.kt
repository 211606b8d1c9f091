/*
 * Renders a list of product names in which a bean with selcected set is styled as active, with a
 * white background, the marker view shown and fake-bold text. Other rows get color_f2f2f2 and a
 * hidden marker.
 */
package com.hrm.yyzj.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.RechargeDataBean

/**
 * 商品行的背景
 */
class RechargeListAdapter : BaseQuickAdapter<RechargeDataBean, BaseViewHolder>(R.layout.item_recharge_list){

    override fun convert(helper: BaseViewHolder, bean: RechargeDataBean?) {
        val itemBean = bean ?: return
        val view = helper.getView<View>(R.id.view)
        val tv = helper.getView<TextView>(R.id.tv1)
        tv.text = itemBean.productName
        // Every property is set in both branches because rows are recycled; a row that was active
        // would otherwise keep its white background, visible marker and bold text.
        if(itemBean.selcected){
            helper.itemView.setBackgroundColor(mContext.resources.getColor(R.color.white))
            view.visibility = View.VISIBLE
            tv.setTextColor(mContext.resources.getColor(R.color.color_262626))
            tv.paint.isFakeBoldText = true
        }else{
            helper.itemView.setBackgroundColor(mContext.resources.getColor(R.color.color_f2f2f2))
            view.visibility = View.GONE
            tv.setTextColor(mContext.resources.getColor(R.color.color_262626))
            tv.paint.isFakeBoldText = false
        }
    }
}
