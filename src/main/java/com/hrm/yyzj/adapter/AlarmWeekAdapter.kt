/*
 * Binds weekday beans into rows with a Chinese day name and a selected or unselected icon, and
 * toggles the bean's selected flag when the icon is tapped. The toggle writes straight into the
 * adapter's data list, so the next bind redraws the icon from the updated flag. Taps go through
 * the shared lastClickTime throttle, so one made within 300 ms of another guarded tap is ignored.
 */
package com.hrm.yyzj.adapter

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.AlarmWeekBean

class AlarmWeekAdapter : BaseQuickAdapter<AlarmWeekBean, BaseViewHolder>(R.layout.item_alarm_week) {
    override fun convert(helper: BaseViewHolder, bean: AlarmWeekBean?) {
        // Views are looked up before the null check, so a null bean leaves the row's previous text
        // and icon in place.
        val cbView = helper.getView<View>(R.id.cb)
        val tvView = helper.getView<View>(R.id.tv_date)
        bean?.let {
            (tvView as TextView).text = exchange(bean.str)
            if (bean.selected) {
                (cbView as ImageView).setImageResource(R.mipmap.icon_selected)
            } else {
                (cbView as ImageView).setImageResource(R.mipmap.icon_unselected)
            }
            // 300毫秒内的重复点击忽略
            cbView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 300L || cbView is Checkable) {
                    lastClickTime = currentTimeMillis
                    // The item is read through adapterPosition at tap time rather than the
                    // captured bean, so the toggle acts on whatever item the holder shows when
                    // tapped; the icon is swapped here directly instead of waiting for a rebind.
                    if (data[helper.adapterPosition].selected) {
                        (cbView as ImageView).setImageResource(R.mipmap.icon_unselected)
                        data[helper.adapterPosition].selected = false
                    } else {
                        (cbView as ImageView).setImageResource(R.mipmap.icon_selected)
                        data[helper.adapterPosition].selected = true
                    }
                }
            }
        }
    }

    /**
     * Maps the strings "1" to "7" to Monday through Sunday; any other value, such as "0" or "8",
     * yields an empty label.
     */
    fun exchange(str:String):String{
        return when(str){
            "1"-> "星期一"
            "2"-> "星期二"
            "3"-> "星期三"
            "4"-> "星期四"
            "5"-> "星期五"
            "6"-> "星期六"
            "7"-> "星期日"
            else->""
        }
    }
}
