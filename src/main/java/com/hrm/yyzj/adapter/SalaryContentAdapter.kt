/*
 * Lists the name and value pairs of a salary breakdown. A null or empty value is drawn as "-  -"
 * so it is not left blank.
 */
package com.hrm.yyzj.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.SalaryMergeBean

class SalaryContentAdapter(datas: MutableList<SalaryMergeBean>) : BaseQuickAdapter<SalaryMergeBean, BaseViewHolder>(R.layout.item_salary_content,datas) {
    override fun convert(helper: BaseViewHolder, bean: SalaryMergeBean?) {
        helper.setText(R.id.name,bean?.name)
        if(bean?.value.isNullOrEmpty()){
            helper.setText(R.id.value,"-  -")
        }else{
            helper.setText(R.id.value,bean?.value)
        }

    }

}
