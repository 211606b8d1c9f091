/*
 * Renders a tree of NodeBean items as indented group and single rows, and keeps tick states
 * consistent across the tree when rows are tapped. Tapping a group row expands or collapses it,
 * while tapping its item area toggles selection, pushes that state down to every descendant, then
 * walks up through ancestors in expendData so each parent becomes unselected, partly selected or
 * fully selected. Tapping a single row only walks upward. After each toggle the whole list is
 * redrawn, and the listener gets the selected nodes whose parent is not also selected. Upward
 * updates only search expendData, so it must be set through setExpendDatas with a list that holds
 * the ancestors.
 */
package com.hrm.yyzj.adapter

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.NodeBean

class TreePersonAdapter(data: List<NodeBean>) : BaseMultiItemQuickAdapter<NodeBean, BaseViewHolder>(data) {

    /**
     * Receives the reduced selection after every toggle; the list passed is the adapter's own
     * selectedTempData, which is cleared and refilled on the next toggle.
     */
    interface OnItemChangeListener {
        fun getData(data: List<NodeBean>)
    }

    var onItemChangeListener: OnItemChangeListener? = null
    /**
     * group and single are the itemType codes registered in init against their layouts; block is
     * the indent step per tree level, so a node at level 3 passes 30 to dp2px for its spacer.
     */
    var group = 1
    var single = 2
    var block = 10
    var selectedData: MutableList<NodeBean> = mutableListOf()//选中的总数据
    var selectedTempData: MutableList<NodeBean> = mutableListOf()//最终选中的数据源
    var expendData: MutableList<NodeBean> = mutableListOf()//展开的数据源


    init {
        addItemType(group, R.layout.item_tree_group_list)
        addItemType(single, R.layout.item_tree_single_list)
    }

    /**
     * 收集列表中选中的节点，父节点也被选中的节点不放入selectedTempData
     */
    private fun getSelectedItem(list: List<NodeBean>) {
        // An empty list returns before clearing, so both lists, and what the listener receives
        // next, keep the previous selection.
        if (list.isNullOrEmpty()) return
        selectedTempData.clear()
        selectedData.clear()
        for (item in list) {
            if (item.isSelected) {
                if (!(selectedData.contains(item))) {
                    selectedData.add(item)
                }
                if (!(selectedTempData.contains(item))) {
                    selectedTempData.add(item)
                }
            }
        }


        // Drops any selected node whose parent is also selected: a selected group with id 5 and a
        // selected member with pId 5 leave only the group in selectedTempData, while selectedData
        // still holds both.
        for (i1 in selectedData.indices) {
            for (i2 in selectedData.indices) {
                if (selectedData[i1].pId == selectedData[i2].id) {
                    selectedTempData.remove(selectedData[i1])
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, bean: NodeBean?) {
        bean?.let {
            when (it.itemType) {
                group -> {
                    var tvName: TextView = helper.getView(R.id.tv_name)
                    var viewBlock: View = helper.getView(R.id.view_block)
                    var ivArrow: ImageView = helper.getView(R.id.iv_arrow)
                    var ivSelected: ImageView = helper.getView(R.id.iv_group)
                    var clItem: View = helper.getView(R.id.cl_item)
                    var params = viewBlock.layoutParams as ConstraintLayout.LayoutParams
                    params.width = dp2px(mContext, block * it.level)
                    viewBlock.layoutParams = params
                    tvName.text = it.name
//                    设置父节点的展开闭合状态
                    if (it.isExpanded) {
                        ivArrow.setImageResource(R.mipmap.icon_group_down)

                    } else {
                        ivArrow.setImageResource(R.mipmap.icon_group_right)
                    }
                    //设置子节点箭头显示和隐藏
                    if (it.subItems.isEmpty()
                    ) {
                        ivArrow.visibility = View.INVISIBLE
                        helper.itemView.isClickable = false
                    } else {
                        ivArrow.visibility = View.VISIBLE
                        helper.itemView.isClickable = true
                    }

                    // parentStatus 0 means nothing below is selected, 1 some and 2 all, as set by
                    // findParentAndChange; 1 and any other value fall to the last branch.
                    if (it.parentStatus == 0) {
                        ivSelected.setImageResource(R.mipmap.icon_person_unselected)
                    } else if (it.parentStatus == 2) {
                        ivSelected.setImageResource(R.mipmap.icon_group_selected)
                    } else {
                        ivSelected.setImageResource(R.mipmap.icon_group_unselected)
                    }

                    //展开/闭合
                    helper.itemView.setOnClickListener { _ ->
                        //300毫秒内的重复点击不响应
                        val currentTimeMillis = System.currentTimeMillis()
                        // lastClickTime is shared with the other views that import it, so a tap
                        // within 300 ms of any such tap is ignored.
                        if (currentTimeMillis - lastClickTime > 300 || helper.itemView is Checkable) {
                            lastClickTime = currentTimeMillis
                            // expand and collapse are the base adapter's and act on this row's
                            // current position; the arrow is swapped here rather than waiting for
                            // a rebind.
                            if (it.isExpanded) {
                                collapse(helper.adapterPosition)
                                ivArrow.setImageResource(R.mipmap.icon_group_right)

                            } else {
                                expand(helper.adapterPosition)
                                ivArrow.setImageResource(R.mipmap.icon_group_down)
                            }
                        }
                    }

                    clItem.setOnClickListener { _ ->
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime > 300 || clItem is Checkable) {
                            lastClickTime = currentTimeMillis
                            // selectedData is cleared so findParentAndChange rebuilds it from this
                            // change alone. Descendants are updated before ancestors so that the
                            // parent's count sees the new states, and the redraw comes after all
                            // state changes.
                            selectedData.clear()
                            it.isSelected = !(it.isSelected)
                            if (it.isSelected)
                                it.parentStatus = 2
                            else
                                it.parentStatus = 0
                            changeChildStatus(it)
                            findParentAndChange(it)
                            notifyDataSetChanged()
                            getSelectedAndNotify()
                        }
                    }
                }
                single -> {
                    var single_tvName: TextView = helper.getView(R.id.tv_name)
                    var single_iv_group: ImageView = helper.getView(R.id.iv_group)
                    var single_cl_item: View = helper.getView(R.id.cl_item)
                    var viewBlock = helper.getView<View>(R.id.view_block)


                    var params = viewBlock.layoutParams as ConstraintLayout.LayoutParams
                    params.width = dp2px(mContext, block * it.level)
                    viewBlock.layoutParams = params
                    single_tvName.text = it.name
                    if (it.isSelected) {
                        single_iv_group.setImageResource(R.mipmap.icon_group_selected)
                    } else {
                        single_iv_group.setImageResource(R.mipmap.icon_person_unselected)
                    }
                    //选中/取消选中
                    single_cl_item.setOnClickListener { _ ->
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime > 300 || single_cl_item is Checkable) {
                            lastClickTime = currentTimeMillis
                            // A single row has no descendants to update, so only the upward walk
                            // runs.
                            selectedData.clear()
                            it.isSelected = !(it.isSelected)
                            if (it.isSelected)
                                it.parentStatus = 2
                            else
                                it.parentStatus = 0
                            findParentAndChange(it)
                            notifyDataSetChanged()
                            getSelectedAndNotify()
                        }
                    }

                }
            }
        }
    }

    /**
     * Copies the node's isSelected into every descendant, depth first, and sets each one's
     * parentStatus to 2 or 0 to match; a node with no children ends the recursion.
     */
    fun changeChildStatus(item: NodeBean) {
        if (item.children.isEmpty()) {
            return
        } else {
            for (i in item.children.indices) {
                item.children[i].isSelected = item.isSelected
                if (item.isSelected) {
                    item.children[i].parentStatus = 2
                } else {
                    item.children[i].parentStatus = 0
                }
                changeChildStatus(item.children[i])
            }
        }

    }

    /**
     * 根据子节点的选中状态更新父节点的状态，并逐级向上处理
     */
    fun findParentAndChange(item: NodeBean) {
        //遍历所有的节点
        for (i in expendData.indices) {
            //找到父节点
            if (item.pId == expendData[i].id) {
                // parentStatus is reset and then rebuilt from the children: any selected child, or
                // any child that is itself partly selected, makes it 1.
                if (expendData[i].children.isNotEmpty()) {
                    var selectedCount = 0
                    //初始化
                    expendData[i].parentStatus = 0
                    // selectedCount can equal the child count only on the last child and only if
                    // every child is selected, as in 3 of 3. Then the children in selectedData are
                    // swapped for the parent and its status becomes 2; with 2 of 3 it stays 1 and
                    // isSelected ends false.
                    for (j in expendData[i].children.indices) {
                        //父节点下面有选中状态的
                        if (expendData[i].children[j].isSelected) {
                            selectedCount++
                            if (!(selectedData.contains(expendData[i].children[j])))
                                selectedData.add(expendData[i].children[j])
                            expendData[i].parentStatus = 1
                        } else if (expendData[i].children[j].parentStatus > 0) {
                            expendData[i].parentStatus = 1
                        }
                        //父节点下面的子节点都是选中状态
                        if (selectedCount == expendData[i].children.size) {
                            //选中的数据里面把父节点的子节点都剔除掉
                            selectedData.removeAll(expendData[i].children)
                            if (!(selectedData.contains(expendData[i])))
                                selectedData.add(expendData[i])
                            //父节点为选中状态，父节点被加入到总选中的节点里面去
                            expendData[i].parentStatus = 2
                        }
                        //子节点全部选中时父节点为选中状态
                        expendData[i].isSelected = selectedCount == expendData[i].children.size
                        // The ancestor is re-evaluated after each child, so its final pass sees
                        // this parent's finished state; the recursion stops at a node whose pId
                        // matches no id in expendData.
                        findParentAndChange(expendData[i])
                    }
                }
            }

        }

    }


    fun getSelectedAndNotify() {
        // Scans the whole of expendData, so the result reflects every selected node there, not
        // just the one just tapped.
        getSelectedItem(expendData)

        onItemChangeListener?.getData(selectedTempData)

    }

    fun setExpendDatas(data: MutableList<NodeBean>) {
        this.expendData = data
    }


}
