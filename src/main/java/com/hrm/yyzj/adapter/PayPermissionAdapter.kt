/*
 * Fills each pay-permission row with its bean's title and content text, and skips null beans.
 */
package com.hrm.yyzj.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.PayPermissionBean

class PayPermissionAdapter : BaseQuickAdapter<PayPermissionBean, BaseViewHolder>(R.layout.item_pay_permission) {
    override fun convert(helper: BaseViewHolder, bean: PayPermissionBean?) {
        bean?.run {
            helper.setText(R.id.tv_score_title, bean.title)
            helper.setText(R.id.tv_score_hint, bean.content)
        }

    }
}
