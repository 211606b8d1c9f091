/*
 * Draws indicator dots for RechargeConfirmBean items. The dot of a bean with selected set is
 * filled white through setSolid and every other dot gets color_b0b0b0, so changing the selected
 * flags and rebinding moves the highlight.
 */
package com.hrm.yyzj.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.view.shape.SuperTextView
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.RechargeConfirmBean

class RechargeIndicatorAdapter : BaseQuickAdapter<RechargeConfirmBean, BaseViewHolder>(R.layout.item_recharge_indicator){

    override fun convert(helper: BaseViewHolder, bean: RechargeConfirmBean?) {
        val itemBean = bean ?: return
        val tv = helper.getView<SuperTextView>(R.id.tv)
        if (itemBean.selected) {
            tv.setSolid(mContext.resources.getColor(R.color.white))
        } else {
            tv.setSolid(mContext.resources.getColor(R.color.color_b0b0b0))
        }
    }
}
