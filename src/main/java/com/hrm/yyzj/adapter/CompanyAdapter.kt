/*
 * Lists customers by name and marks the current one with a visible check icon and darker text.
 */
package com.hrm.yyzj.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.Customer

class CompanyAdapter : BaseQuickAdapter<Customer, BaseViewHolder>(R.layout.item_company_list) {
    override fun convert(helper: BaseViewHolder, customer: Customer?) {
        customer?.let {
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val ivSel = helper.getView<ImageView>(R.id.iv_select)
            tvName.text = it.customerName
            if (it.isCurrent) {
                ivSel.visibility = View.VISIBLE
                tvName.setTextColor(mContext.resources.getColor(R.color.color_181B24))
            } else {
                tvName.setTextColor(mContext.resources.getColor(R.color.color_aaaaaa))
                // INVISIBLE, unlike GONE, keeps the icon's space in the layout, so a row's layout
                // does not change between the current and other states.
                ivSel.visibility = View.INVISIBLE
            }
        }
    }
}
