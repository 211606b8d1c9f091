/*
 * Lists SocialTypeBean rows showing the insurance name and the personal and company amounts, each
 * prefixed by ￥. Only the row at adapter position 0 makes the personal and company views visible.
 */
package com.hrm.yyzj.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.SocialTypeBean

class SocialHistoryAdapter : BaseQuickAdapter<SocialTypeBean, BaseViewHolder>(R.layout.item_social_type_detail) {
    override fun convert(helper: BaseViewHolder, item: SocialTypeBean?) {
        helper.setText(R.id.tv_name, item?.insuranceName)
        helper.setText(R.id.tv_personal, "￥${item?.personMoney}")
        helper.setText(R.id.tv_company, "￥${item?.enterpriseMoney}")
        if (helper.adapterPosition == 0) {
            helper.getView<View>(R.id.personal).visibility = View.VISIBLE
            helper.getView<View>(R.id.company).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.personal).visibility = View.GONE
            helper.getView<View>(R.id.company).visibility = View.GONE
        }
    }
}
