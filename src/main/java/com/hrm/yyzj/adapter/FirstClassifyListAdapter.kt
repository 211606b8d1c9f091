/*
 * Binds the first-level category list, where each bean's selected flag sets the row's look. A
 * selected row gets a white background, a visible marker view and bold accent-colored text;
 * otherwise the row is grey, the marker is hidden and the text is plain and dark.
 */
package com.hrm.yyzj.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.FirstClassifyBean

class FirstClassifyListAdapter :
    BaseQuickAdapter<FirstClassifyBean, BaseViewHolder>(R.layout.item_first_classify_list) {

    override fun convert(helper: BaseViewHolder, item: FirstClassifyBean?) {
        if (item != null) {
            val view = helper.getView<View>(R.id.view)
            val itemTitle = helper.getView<TextView>(R.id.tv_name)
            itemTitle.text = item.name
            // Both branches set all four properties, so a recycled row never keeps the other
            // state's look. To change the selection, the caller updates selected and then notifies
            // the adapter.
            if (item.selected) {
                helper.itemView.setBackgroundColor(mContext.resources.getColor(R.color.white))
                view.visibility = View.VISIBLE
                itemTitle.setTextColor(mContext.resources.getColor(R.color.colorAccent))
                itemTitle.paint.isFakeBoldText = true
            } else {
                helper.itemView.setBackgroundColor(mContext.resources.getColor(R.color.color_f4f5f6))
                view.visibility = View.GONE
                itemTitle.setTextColor(mContext.resources.getColor(R.color.color_262626))
                itemTitle.paint.isFakeBoldText = false
            }
        }
    }
}
