/*
 * Binds leave form rows for one of four lists chosen by index. The status text and its color come
 * from the item, while index picks which date is shown and the heading label.
 */
package com.hrm.yyzj.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.formatTtime
import com.hrm.yyzj.model.bean.DataHoliday

class HolidayCenterAdapter(var index: Int) :
    BaseQuickAdapter<DataHoliday, BaseViewHolder>(R.layout.item_holiday_check_list) {

    override fun convert(helper: BaseViewHolder, item: DataHoliday?) {
        val tvManager = helper.getView<View>(R.id.tv_manager)
        val tvStatus = helper.getView<View>(R.id.tv_status)
        val tvDate = helper.getView<View>(R.id.tv_date)
        if (item != null) {
            (tvStatus as TextView).text = item.description
            // Statuses 4 and 5 share one red. Any other status leaves whatever color the recycled
            // row last had.
            when (item.status) {
                1 -> {
                    tvStatus.setTextColor(mContext.resources.getColor(R.color.color_FFB813))
                }
                2 -> {
                    tvStatus.setTextColor(mContext.resources.getColor(R.color.color_506FFF))
                }
                3 -> {
                    tvStatus.setTextColor(mContext.resources.getColor(R.color.color_00c250))
                }
                4 -> {
                    tvStatus.setTextColor(mContext.resources.getColor(R.color.color_f63b3b))
                }
                5 -> {
                    tvStatus.setTextColor(mContext.resources.getColor(R.color.color_f63b3b))
                }
            }
            // Index 0 shows startDate, 1 and 3 show createdDate, and 2 shows completedDate. An
            // index outside 0 to 3 leaves the date and heading unset.
            when (index) {
                0 -> {
                    (tvDate as TextView).text = formatTtime(item.startDate)
                    (tvManager as TextView).text = "请假表单审批状态"
                }
                1 -> {
                    (tvDate as TextView).text = formatTtime(item.createdDate)
                    (tvManager as TextView).text = "待处理请假表单审批"
                }
                2 -> {
                    (tvDate as TextView).text = formatTtime(item.completedDate)
                    (tvManager as TextView).text = "待处理请假表单审批"
                }
                3 -> {
                    (tvDate as TextView).text = formatTtime(item.createdDate)
                    // Only index 3 hides the status text.
                    tvStatus.visibility = View.GONE
                    (tvManager as TextView).text = "待查看请假表单"
                }
            }

        }
    }
}
