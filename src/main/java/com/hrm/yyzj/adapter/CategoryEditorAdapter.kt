/*
 * Renders the home-category editor as a list of groups, each row holding its own five-column grid
 * of tiles in editor mode. Add and remove taps come back through
 * HomeCategoryAdapter.OnEditorListener, and the handlers edit this adapter's data directly. Group
 * 0 is the list of entries shown on home, while every other group only carries an inHome flag per
 * entry. After each change the affected rows are re-bound, which rebuilds their inner grids from
 * the updated categoryArray.
 */
package com.hrm.yyzj.adapter

import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.view.toast.CustomToast
import com.hrm.yyzj.R
import com.hrm.yyzj.SampleApplicationLike
import com.hrm.yyzj.model.bean.ChildHomeBean
import com.hrm.yyzj.model.bean.HomeClassifyBean

class CategoryEditorAdapter :
    BaseQuickAdapter<HomeClassifyBean, BaseViewHolder>(R.layout.item_home_list) {
    override fun convert(helper: BaseViewHolder, bean: HomeClassifyBean?) {
        val rv = helper.getView<RecyclerView>(R.id.rv)
        rv.layoutManager =
            GridLayoutManager(mContext, 5, RecyclerView.VERTICAL, false)
        val categoryAdapter = HomeCategoryAdapter()
        categoryAdapter.isEditor(true)
        categoryAdapter.bindToRecyclerView(rv)
        categoryAdapter.onEditorListener = object : HomeCategoryAdapter.OnEditorListener {
            override fun addClick(pp: Int, child: ChildHomeBean) {
                // The limit is checked before any change. With exactly 9 home entries only the
                // toast appears; at 8 the child is appended and the count becomes 9.
                if (data[0].categoryArray.size == 9) {
                    CustomToast.showToast(SampleApplicationLike.instance, "首页最多展示9个应用")
                } else {
                    // Group 0 holds the home entries; other groups only flag the matching item
                    (0 until data.size).forEach { p ->
                        if (p != 0) {
                            val categoryArray =
                                data[p].categoryArray
                            for (index in 0 until categoryArray.size) {
                                // Entries are matched across groups by categoryName alone, and
                                // only the first match in a group is flagged.
                                if (categoryArray[index].categoryName == child.categoryName) {
                                    categoryArray[index].inHome = true
                                    notifyItemChanged(p)
                                    break
                                }
                            }
                        } else {
                            val categoryArray =
                                data[p].categoryArray
                            // Inserting at size appends, so the new entry shows last in the home
                            // grid once row 0 is re-bound.
                            categoryArray.add(categoryArray.size, child)
                            notifyItemChanged(p)
                        }
                    }
                }
            }

            override fun subClick(pp: Int, child: ChildHomeBean) {
                // With exactly 4 home entries removal is refused, so removing through this path
                // stops at 4.
                if (data[0].categoryArray.size == 4) {
                    CustomToast.showToast(SampleApplicationLike.instance, "首页最少显示4个应用")
                } else {
                    (0 until data.size).forEach { p ->
                        if (p != 0) {
                            for (item in data[p].categoryArray) {
                                if (item.categoryName == child.categoryName) {
                                    item.inHome = false
                                    notifyItemChanged(p)
                                    break
                                }

                            }
                        } else {
                            val categoryArray =
                                data[p].categoryArray
                            for (index in 0 until categoryArray.size) {
                                if (categoryArray[index].categoryName == child.categoryName) {
                                    categoryArray.removeAt(index)
                                    // Removal shifts the later items, so the whole outer list is
                                    // refreshed rather than one row; the break leaves the loop
                                    // before any shifted index is read.
                                    notifyDataSetChanged()
                                    break
                                }
                            }
                        }
                    }
                }
            }

        }
        // A fresh list is built on each bind, so the inner adapter never holds the bean's own
        // categoryArray; edits made by the listeners reach the grid only through the next re-bind.
        val array = ArrayList<ChildHomeBean>()
        val tv = helper.getView<TextView>(R.id.tv_category)
        bean?.let {
            tv.text = it.groupName
            array.clear()
            array.addAll(it.categoryArray)
            categoryAdapter.setNewData(array)
        }
    }

}
