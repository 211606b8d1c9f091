/*
 * Binds alarm rows, each showing its time, its enabled state on a SwitchView and its weekday list.
 * Switch taps are forwarded to switchStatusListener together with the row's adapter position.
 */
package com.hrm.yyzj.adapter

import android.view.View
import android.widget.Checkable
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.view.SwitchView
import com.hrm.yyzj.R
import com.hrm.yyzj.fillZero
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.ClockItemBean

class ClockAlarmAdapter : BaseQuickAdapter<ClockItemBean, BaseViewHolder>(R.layout.item_alarm_clock) {
    var switchStatusListener: SwitchStatusListener? = null
    override fun convert(helper: BaseViewHolder, bean: ClockItemBean?) {
        val sw = helper.getView<View>(R.id.sw)
        val tv_time = helper.getView<View>(R.id.tv_time)
        val tv_week = helper.getView<View>(R.id.tv_week)
        // helper.adapterPosition is read at tap time, so the listener gets the row's current
        // position even if items moved after binding. lastClickTime is a top-level value imported
        // from com.hrm.yyzj rather than per row.
        sw.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // Debounced, except for checkable views
                if (currentTimeMillis - lastClickTime > 300 || sw is Checkable) {
                    lastClickTime = currentTimeMillis
                    val switchView = sw as SwitchView
                    switchStatusListener?.open(
                        switchView,
                        helper.adapterPosition
                    )
                }
            }
        })
        bean?.let {
            (tv_time as TextView).text = "${it.hour.fillZero()}:${it.minutes.fillZero()}"
            if (it.isEnable) {
                (sw as SwitchView).toggleSwitch(true)
            } else {
                (sw as SwitchView).toggleSwitch(false)
            }
            // week holds day codes separated by commas, so "1,3,7" becomes 周一,周三,周日; a single code
            // takes the else branch.
            if (it.week.contains(",")) {
                val split = it.week.split(",")
                val sb = StringBuilder()
                split.indices.forEach {
                    if (sb.isEmpty()) {
                        sb.append(exchange(split[it]))
                    } else {
                        sb.append("," + exchange(split[it]))
                    }
                }
                (tv_week as TextView).text = sb.toString()
            } else {
                (tv_week as TextView).text = exchange(it.week)
            }
        }
    }

    interface SwitchStatusListener {
        fun open(sw: SwitchView, position: Int)
    }

    /**
     * Maps a code from "1" to "7" to its Chinese weekday name, Monday through Sunday. Any other
     * string gives an empty string, so "1,9" displays as 周一, with a trailing comma.
     */
    fun exchange(str: String): String {
        when (str) {
            "1" -> return "周一"
            "2" -> return "周二"
            "3" -> return "周三"
            "4" -> return "周四"
            "5" -> return "周五"
            "6" -> return "周六"
            "7" -> return "周日"
        }
        return ""
    }
}
