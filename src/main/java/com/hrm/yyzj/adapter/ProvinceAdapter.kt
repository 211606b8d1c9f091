/*
 * Shows province names in a list, tinting the selected one with the accent colour and the others
 * grey.
 */
package com.hrm.yyzj.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.ProvinceBean

class ProvinceAdapter : BaseQuickAdapter<ProvinceBean,BaseViewHolder>(R.layout.item_province_list){

    override fun convert(helper: BaseViewHolder, bean: ProvinceBean?) {
        if (bean != null) {
            val tv_name = helper.getView<TextView>(R.id.tv_name)
            tv_name.text = bean.ext_Name
            // Selection is read only from the bean, so whoever changes selected must also refresh
            // the adapter before the colour changes.
            if (bean.selected){
                tv_name.setTextColor(mContext.resources.getColor(R.color.colorAccent))
            }else{
                tv_name.setTextColor(mContext.resources.getColor(R.color.color_999999))
            }

        }
    }
}
