/*
 * Lists the chosen departments and people with an icon for each. Unless the adapter is built for
 * detail viewing, each row also has a delete action that removes the tapped node from the list and
 * passes it to the listener. A spacer is shown under a department row when the next row is a
 * person.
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
import com.hrm.yyzj.model.bean.NodeBean

class TreePersonSelectedAdapter(isDetail: Boolean) :
    BaseQuickAdapter<NodeBean, BaseViewHolder>(R.layout.item_tree_selected_list) {
    interface OnItemChangeListener {
        fun getData(data: NodeBean)
    }

    var onItemChangeListener: OnItemChangeListener? = null
    var selectedData: MutableList<NodeBean> = mutableListOf()
    var isDetail = isDetail
    override fun convert(helper: BaseViewHolder, bean: NodeBean?) {
        bean?.let {
            var tv_name = helper.getView<TextView>(R.id.tv_name)
            var tv_del = helper.getView<TextView>(R.id.tv_del)
            var iv_group = helper.getView<ImageView>(R.id.iv_group)
            var viewBlock = helper.getView<View>(R.id.view_block)
            viewBlock.visibility = View.INVISIBLE
            tv_name.text = it.name
            if (isDetail) {
                tv_del.visibility = View.INVISIBLE
            } else {
                tv_del.visibility = View.VISIBLE
            }
            if (it.department) {
                iv_group.setImageResource(R.mipmap.icon_group)
                // The bounds check leaves the last row without a spacer: with 4 rows, the row at
                // position 3 has no next row.
                if (helper.adapterPosition + 1 < data.size) {
                    if (!data[helper.adapterPosition + 1].department) {
                        viewBlock.visibility = View.VISIBLE
                    }
                }
            } else {
                iv_group.setImageResource(R.mipmap.icon_single_person)
            }
            //删除事件
            tv_del.setOnClickListener { _ ->
                //300毫秒内的重复点击不响应
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 300 || tv_del is Checkable) {
                    lastClickTime = currentTimeMillis
                    // The node is removed from the adapter's data before the listener hears of it,
                    // so the listener sees the list already shortened; the same shared 300 ms
                    // guard as in the tree adapter applies.
                    data.remove(it)
                    notifyDataSetChanged()
                    onItemChangeListener?.getData(it)
                }
            }

        }
    }


}
