/*
 * Shows one salary record per row: the task name, net pay after the "实发金额：" label, the tax type,
 * and the confirmation text colored by its state.
 */
package com.hrm.yyzj.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.SalaryBean

class SalaryAdapter(datas: MutableList<SalaryBean>) : BaseQuickAdapter<SalaryBean, BaseViewHolder>(R.layout.item_salary_list,datas) {
    override fun convert(helper: BaseViewHolder, bean: SalaryBean?) {
        val itemBean = bean ?: return
        helper.setText(R.id.name, itemBean.taskName)
        helper.setText(R.id.tv_salary_count, "实发金额：" + itemBean.payroll)
        helper.setText(R.id.tv2, itemBean.taxType)
        val tv0 = helper.getView<TextView>(R.id.tv0)
        tv0.text = itemBean.isConfirm
        // With the literal on the left, a null isConfirm just fails the match. Only "已确认" gets
        // color_12C158, and anything else gets color_F04223.
        if("已确认" == itemBean.isConfirm){
            tv0.setTextColor(mContext.resources.getColor(R.color.color_12C158))
        }else{
            tv0.setTextColor(mContext.resources.getColor(R.color.color_F04223))
        }
    }
}
