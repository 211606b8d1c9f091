/*
 * Binds one row of the leave routing list, showing each step's title and person name. It uses the
 * same timeline layout as the leave details screen but has no state text or coloring.
 */
package com.hrm.yyzj.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.StepApproversItemData

/**
 * 休假流转
 */
public class HolidayGoProcessAdapter :
    BaseQuickAdapter<StepApproversItemData, BaseViewHolder>(R.layout.item_holiday_detail_process) {
    override fun convert(helper: BaseViewHolder, item: StepApproversItemData?) {
        val viewTop=helper.getView<View>(R.id.view_top)
        val viewBottom=helper.getView<View>(R.id.view_bottom)
        val tvLevel= helper.getView<TextView>(R.id.tv_level)
        val tvLevelName= helper.getView<TextView>(R.id.tv_level_name)
        tvLevel.text=item?.title
        tvLevelName.text=item?.personName
        // Connector lines follow the row's position. A lone item hides both lines. Otherwise both
        // lines are made visible again for recycled holders, then the first item hides its top
        // line and the last item hides its bottom line.
        if (data.size==1){
            viewTop.visibility=View.INVISIBLE
            viewBottom.visibility=View.INVISIBLE
        }else{
            viewTop.visibility=View.VISIBLE
            viewBottom.visibility=View.VISIBLE
            if (helper.adapterPosition==0){
                viewTop.visibility=View.INVISIBLE
            }
            else if (helper.adapterPosition==data.size-1){
                viewBottom.visibility=View.INVISIBLE
            }
        }
    }
}
