/*
 * Binds one approver row of the vertical approval timeline on the leave details screen. Each row
 * shows the step title, the approver's name and the state text. It hides the connector above the
 * first row and the one below the last. It colors the state text and the node circle from the
 * approver's numeric state.
 */
package com.hrm.yyzj.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.view.shape.SuperTextView
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.StepApprover

/**
 * 休假详情-审批流程
 */
public class HolidayDetailProcessAdapter :
    BaseQuickAdapter<StepApprover, BaseViewHolder>(R.layout.item_holiday_detail_process) {
    override fun convert(helper: BaseViewHolder, approver: StepApprover?) {
        val viewTop=helper.getView<View>(R.id.view_top)
        val viewBottom=helper.getView<View>(R.id.view_bottom)
        val tvState=helper.getView<TextView>(R.id.tv_state)

        val tvLevelName= helper.getView<TextView>(R.id.tv_level_name)
        val tvLevel= helper.getView<TextView>(R.id.tv_level)
        val circle=helper.getView<SuperTextView>(R.id.circle)
        tvLevel.text=approver?.title
        // A single step has no neighbours, so both connectors are hidden. Otherwise both are first
        // set back to visible, because a recycled holder may still carry another row's hidden
        // connector. With three steps, position 0 hides the top, position 1 shows both and
        // position 2 hides the bottom.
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
        approver?.let {
            tvLevelName.text=approver.personName
            tvState.text=approver.state
            // The circle starts with the blue solid on every bind, and only state 1 turns it grey.
            // A state with no branch below leaves the text color at whatever the recycled view
            // last had.
            circle.setSolid(mContext.resources.getColor(R.color.color_506FFF))
            when(approver.stateEnum){
                1->{
                    tvState.setTextColor(mContext.resources.getColor(R.color.color_FFB813))
                    circle.setSolid(mContext.resources.getColor(R.color.color_E3E4E6))

                }
                2->{
                    tvState.setTextColor(mContext.resources.getColor(R.color.color_506FFF))

                }
                3->{
                    tvState.setTextColor(mContext.resources.getColor(R.color.color_00c250))
                }
                4->{
                    tvState.setTextColor(mContext.resources.getColor(R.color.color_f63b3b))

                }
                5->{
                    tvState.setTextColor(mContext.resources.getColor(R.color.color_f63b3b))
                }

            }

        }

    }
}
