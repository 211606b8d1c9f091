/*
 * Shows update history entries as expandable cards. Each card has a title, a date cut to
 * year-month-day and a nested list of content lines decoded from a JSON array string. The bean's
 * expend flag holds the expanded state. Tapping the arrow area flips it and rebinds the row, which
 * shows or hides the nested list and divider. The tap debounce uses the lastClickTime imported
 * from com.hrm.yyzj, shared with other adapters.
 */
package com.hrm.yyzj.adapter

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.formatTtime
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.UpdateInfoBean

import java.text.SimpleDateFormat

import org.json.JSONArray

class HistoryInfoAdapter :
    BaseQuickAdapter<UpdateInfoBean, BaseViewHolder>(R.layout.item_history_list) {

    override fun convert(helper: BaseViewHolder, item: UpdateInfoBean?) {
        item?.let { bean ->
            val rvContent = helper.getView<RecyclerView>(R.id.rv_inner)
            val tvDate = helper.getView<TextView>(R.id.tv_date)
            val tvTitle = helper.getView<TextView>(R.id.tv)
            val includeHistory = helper.getView<View>(R.id.fl_arrow)
            val viewLine = helper.getView<View>(R.id.view_line)
            val ivArrow = helper.getView<ImageView>(R.id.iv)
            // A new layout manager and inner adapter are built on every bind, so the rebind after
            // a toggle also rebuilds the content list.
            rvContent.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            val itemAdapter = ItemContentAdapter()
            itemAdapter.bindToRecyclerView(rvContent)
            // content must parse as a JSON array; anything else throws JSONException inside
            // convert.
            val contents = JSONArray(bean.content)
            val strList = mutableListOf<String>()
            for (i in 0 until contents.length()) {
                strList.add(contents.optString(i))
            }
            itemAdapter.setNewData(strList)
            // formatTtime's result must match this pattern or parse throws ParseException. The
            // second format then keeps only the date part.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date =  formatter.parse(formatTtime(bean.updateDate))
            val newStr =  SimpleDateFormat("yyyy-MM-dd").format(date.time)
            tvDate.text = newStr
            tvTitle.text = bean.title
            if (bean.expend) {
                ivArrow.setImageResource(R.mipmap.icon_up)
                rvContent.visibility = View.VISIBLE
                viewLine.visibility = View.VISIBLE
            } else {
                rvContent.visibility = View.GONE
                viewLine.visibility = View.GONE
                ivArrow.setImageResource(R.mipmap.icon_down)

            }
            includeHistory.setOnClickListener {
                // ignore repeated taps within 300 ms
                val curClickTime = System.currentTimeMillis()
                if ((curClickTime - lastClickTime) > 300L
                    || includeHistory is Checkable
                ) {
                    lastClickTime = curClickTime

                    // The icon is set here for immediate feedback. notifyItemChanged then rebinds
                    // the row, where the flag sets the icon again along with the list and divider
                    // visibility.
                    if (bean.expend) {
                        ivArrow.setImageResource(R.mipmap.icon_down)
                        bean.expend = false
                    } else {
                        ivArrow.setImageResource(R.mipmap.icon_up)
                        bean.expend = true
                    }
                    notifyItemChanged(helper.adapterPosition)
                }
            }
        }
    }


    inner class ItemContentAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_history_list_second) {
        override fun convert(helper: BaseViewHolder, item: String?) {
            item?.let {
                val tvContent = helper.getView<TextView>(R.id.tv_content)
                // Each content line is shown after a middle-dot bullet.
                tvContent.text = "· $item"
            }
        }
    }
}
