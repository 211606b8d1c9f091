/*
 * Binds each insurance row with its name and personal amount. Once a company list has been
 * supplied through setCompanyData, it also shows the company amount taken from the same position
 * in that list. Only the first row shows the personal and company header views; every other row
 * hides them.
 */
package com.hrm.yyzj.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.SocialTypeBean

class SocialTypeAdapter : BaseQuickAdapter<SocialTypeBean, BaseViewHolder>(R.layout.item_social_type_detail) {

    var comPolicys: List<SocialTypeBean>? = null

    override fun convert(helper: BaseViewHolder, bean: SocialTypeBean?) {
        helper.setText(R.id.tv_name, bean?.insuranceName)
        helper.setText(R.id.tv_personal, "￥${bean?.insuredMoney}")
        comPolicys?.let {
            // Rows are paired by position, so the company list is expected to follow the same
            // order as the adapter's own data.
            val comBean = it[helper.adapterPosition]
            helper.setText(R.id.tv_company, "￥${comBean?.insuredMoney}")

        }

        if (helper.adapterPosition == 0) {
            helper.getView<View>(R.id.personal).visibility = View.VISIBLE
            helper.getView<View>(R.id.company).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.personal).visibility = View.GONE
            helper.getView<View>(R.id.company).visibility = View.GONE
        }
    }

    fun setCompanyData(comPolicys: List<SocialTypeBean>) {
        this.comPolicys = comPolicys

    }


}
