/*
 * Binds one recharge order record per row. The creation time goes through formatTtime, and
 * product, amount, order number and account are written with their Chinese labels. The type and
 * state TextViews get extra handling.
 */
package com.hrm.yyzj.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.formatTtime
import com.hrm.yyzj.model.bean.RechargeHistoryItemBean

class RechargeHistoryAdapter :
    BaseQuickAdapter<RechargeHistoryItemBean, BaseViewHolder>(R.layout.item_recharge_history_item) {

    override fun convert(helper: BaseViewHolder, bean: RechargeHistoryItemBean?) {
        val itemBean = bean ?: return
        val tvRechargeType = helper.getView<TextView>(R.id.tv2)
        val tvOrderState = helper.getView<TextView>(R.id.tv0)
        helper.setText(R.id.time, formatTtime(itemBean.createTime))
        helper.setText(R.id.tv1, itemBean.rechargeProduct)
        helper.setText(R.id.tv_price, itemBean.rechargeAmount)
        helper.setText(R.id.tv_order, "订单号：" + itemBean.orderNo)
        helper.setText(R.id.tv_account, "充值账号：" + itemBean.rechargeAccount)
        // A null or blank recharge type shows the placeholder "- -" instead of an empty cell.
        if (itemBean.rechargeType.isNullOrBlank()) {
            tvRechargeType.text = "- -"
        } else {
            tvRechargeType.text = itemBean.rechargeType
        }
        tvOrderState.text = itemBean.orderState
        // Only the in-progress state "充值中" gets color_3c85ed; every other state, null included,
        // gets color_999999. Setting the color in both branches stops a recycled row from keeping
        // its old color.
        if ("充值中" == itemBean.orderState) {
            tvOrderState.setTextColor(mContext.resources.getColor(R.color.color_3c85ed))
        } else {
            tvOrderState.setTextColor(mContext.resources.getColor(R.color.color_999999))
        }
    }
}
