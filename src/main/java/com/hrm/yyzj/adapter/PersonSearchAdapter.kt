/*
 * Lists people found by a search key and lets each row be toggled as selected. When the key occurs
 * in a person's name, each occurrence is coloured colorAccent in the name. Otherwise the group
 * icon, tag and department name are shown, with the key highlighted in deptName. findIndex fills
 * the shared indexData list with match offsets, and convert clears that list before each use. A
 * click flips NodeBean.isSelected, rebinds the row and then calls OnItemChangeListener.getData.
 */
package com.hrm.yyzj.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.colorInApp
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.NodeBean

class PersonSearchAdapter : BaseQuickAdapter<NodeBean, BaseViewHolder>(R.layout.item_search_group_list) {
    /**
     * Set by the host. It is called after each accepted selection toggle.
     */
    var onItemChangeListener: OnItemChangeListener? = null

    /**
     * Scratch list of match offsets shared across binds. convert clears it and findIndex appends
     * to it, so it only holds the current row's offsets.
     */
    var indexData: MutableList<Int> = ArrayList()

    override fun convert(helper: BaseViewHolder, bean: NodeBean?) {
        if (bean != null) {
            val tvName = helper.getView<TextView>(R.id.tv_person_name)
            val groupName = helper.getView<TextView>(R.id.tv_group_name)
            val groupTag = helper.getView<TextView>(R.id.tv_group)
            val tvDeptName = helper.getView<TextView>(R.id.tv_part_name)
            val groupIcon = helper.getView<ImageView>(R.id.iv_group)
            val personIcon = helper.getView<ImageView>(R.id.iv_person_select)
            tvName.text = bean.name
            tvDeptName.text = bean.deptFullName
            tvName.setTextColor(colorInApp(mContext, R.color.color_181B24))
            groupName.setTextColor(colorInApp(mContext, R.color.color_181B24))

            val key = bean.searchKey
            indexData.clear()
            // The group views start hidden on every bind and are shown only in the department
            // branch, since a recycled row may still have them visible.
            groupIcon.visibility = View.GONE
            groupName.visibility = View.GONE
            groupTag.visibility = View.GONE
            if (bean.name.contains(key)) {
                val ssb = SpannableString(bean.name)
                findIndex(bean.name, key)
                for (i in indexData) {
                    ssb.setSpan(
                        ForegroundColorSpan(colorInApp(mContext, R.color.colorAccent)),
                        i,
                        i + key.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Clearing the text and then appending the SpannableString puts the highlight
                // spans into the TextView.
                tvName.text = ""
                tvName.append(ssb)
            } else {
                groupIcon.visibility = View.VISIBLE
                groupTag.visibility = View.VISIBLE
                groupName.visibility = View.VISIBLE
                val ssb = SpannableString(bean.deptName)
                findIndex(bean.deptName, key)
                for (i in indexData) {
                    ssb.setSpan(
                        ForegroundColorSpan(colorInApp(mContext, R.color.colorAccent)),
                        i,
                        i + key.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                groupName.text = ""
                groupName.append(ssb)
            }
            if (bean.isSelected) {
                personIcon.setImageResource(R.mipmap.icon_group_selected)
            } else {
                personIcon.setImageResource(R.mipmap.icon_person_unselected)
            }
            val currentItemView = helper.itemView
            currentItemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A Checkable item view bypasses the 300 ms check, so it toggles on every
                    // click.
                    val clickTime = System.currentTimeMillis()
                    // Debounce repeated clicks within 300ms
                    if (clickTime - lastClickTime > 300 || currentItemView is Checkable) {
                        // lastClickTime is a top-level variable from com.hrm.yyzj. The debounce
                        // window is therefore shared with every other user of it, not kept per
                        // row.
                        lastClickTime = clickTime
                        // The icon is switched to the opposite state before the flag flips.
                        // notifyItemChanged then rebinds the row from the new flag, and getData
                        // runs only after that.
                        if (bean.isSelected) {
                            personIcon.setImageResource(R.mipmap.icon_person_unselected)
                        } else {
                            personIcon.setImageResource(R.mipmap.icon_group_selected)
                        }
                        bean.isSelected = !bean.isSelected
                        this@PersonSearchAdapter.notifyItemChanged(helper.adapterPosition)
                        onItemChangeListener?.getData()
                    }
                }
            })
        }
    }

    /**
     * Appends offsets to indexData instead of returning them, so the caller must clear the list
     * first. Searching resumes at index + 1, so overlapping matches all count: "aaa" with key "aa"
     * records 0 and 1.
     */
    fun findIndex(string: String, key: String) {
        if (string.length >= key.length) {
            var index = string.indexOf(key, 0)
            while (index != -1) {
                indexData.add(index)
                index = string.indexOf(key, index + 1)
            }
        }
    }

    interface OnItemChangeListener {
        fun getData()
    }
}
