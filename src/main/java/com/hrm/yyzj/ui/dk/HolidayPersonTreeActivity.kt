/*
 * Shows a tree of departments and people in a RecyclerView, lets the user tick entries, and hands
 * the ticked NodeBeans back to the caller under "selected". The view model's tree LiveData fills
 * datas, and a recursive walk flattens it into expendData while stamping levels; both lists then
 * go to TreePersonAdapter. Preselection from the launching intent, picks returned from the search
 * screen and removals posted on the "deltree" event all go through findAndChangeItemInAdapter.
 * defaultSelected must be set first, since it decides whether matches are ticked or unticked. The
 * adapter reports the current selection through onItemChangeListener, which keeps selectedDatas
 * and the summary text in step.
 */
package com.hrm.yyzj.ui.dk

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ck.baseresoure.view.LoadingLayout
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.TreePersonAdapter
import com.hrm.yyzj.click
import com.hrm.yyzj.colorInApp
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.model.bean.NodeBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.FywTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_holiday_tree_person.*

/**
 * 请假人员树选择
 * */
class HolidayPersonTreeActivity : BaseVMActivity<DkViewModel>() {

    private lateinit var adapter: TreePersonAdapter
    // Value that findAndChangeItemInAdapter writes into each matched node, so every caller sets it
    // just before searching.
    var defaultSelected: Boolean = false
    var datas = mutableListOf<NodeBean>()
    // Kept as an ArrayList because putParcelableArrayListExtra requires one.
    var selectedDatas = arrayListOf<NodeBean>()
    var page = 1
    var sb = StringBuilder()
    // Request code for the search screen, checked again in onActivityResult.
    val GOSERCH = 100

    override fun getLayoutResId() = R.layout.activity_holiday_tree_person

    override fun providerVMClass() = DkViewModel::class.java

    // Every node of the tree in depth-first pre-order, cleared and rebuilt on each successful
    // load.
    var expendData = mutableListOf<NodeBean>()
    companion object{
        // Starting level for the walk, so top-level nodes end up at LEVEL + 1.
        var LEVEL=0
    }
    // Adds each node before its children, so expendData follows display order. For example, root A
    // with child B, starting at level 0, gives A level 1, B level 2 and expendData [A, B].
    private fun expendDataAndDoLevel(list: MutableList<NodeBean>, level: Int) {
        var childLevel = level + 1
        for (index in 0 until list.size) {
            expendData.add(list[index])
            val children = list[index].children
            list[index].level = childLevel
            if (children.isNotEmpty()) {
                expendDataAndDoLevel(children, childLevel)
            }
        }
    }

    // Matches by id rather than by reference, so beans that arrived through an intent or the event
    // bus still find their node in the adapter.
    private fun findAndChangeItemInAdapter(bean: NodeBean, list: MutableList<NodeBean>) {
        if (list.isNotEmpty()) {
            for (index in list.indices) {
                if (list[index].id == bean.id) {
                    list[index].selected = defaultSelected
                    list[index].parentStatus = bean.parentStatus
                    // Unticking always resets parentStatus to 0, whatever the incoming bean
                    // carries.
                    if (!defaultSelected) {
                        list[index].parentStatus = 0
                    }
                    // A department pushes its new status down to its children before its parent is
                    // updated.
                    if (list[index].department) {
                        adapter.changeChildStatus(list[index])
                    }
                    adapter.findParentAndChange(list[index])
                    adapter.notifyDataSetChanged()
                    // Re-collects the selection, which ends in onItemChangeListener refreshing
                    // selectedDatas and the summary.
                    adapter.getSelectedAndNotify()
                    // Stops at the first match in this list; siblings passed before the match have
                    // already been searched through their children.
                    break
                } else {
                    findAndChangeItemInAdapter(bean, list[index].children)
                }
            }
        }
    }

    override fun initView() {
        statusBarColor = colorInApp(this, R.color.color_f4f5f9)
        super.initView()
        tv_title.text = "请选择"
        tv_selected.text = "已选择："
        tv_title.paint.isFakeBoldText = true
        tv_back.click { finish() }
        tv_selected.click {
            // The removal screen gets the key "deltree", the same event name observed in initData.
            if (selectedDatas.isNotEmpty()) {
                val intent = Intent(this, HolidaySelectedActivity::class.java)
                intent.putParcelableArrayListExtra("data", selectedDatas)
                intent.putExtra("key", "deltree")
                startActivity(intent)
            }
        }
        cl_search.click {
            startActivityForResult(Intent(this, HolidayPersonSearchActivity::class.java), GOSERCH)
        }
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        //防刷新闪烁
        val animator = rv.itemAnimator
        if (animator != null) {
            animator.addDuration = 0
            animator.changeDuration = 0
            animator.moveDuration = 0
            animator.removeDuration = 0
            (animator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        adapter = TreePersonAdapter(datas)
        loadLayout.setOnReloadListener {
            onRefresh()
        }
        adapter.bindToRecyclerView(rv)
        adapter.onItemChangeListener = object : TreePersonAdapter.OnItemChangeListener {
            // Rebuilds the summary, so names A and B give the prefix followed by "A、B".
            override fun getData(groupDatas: List<NodeBean>) {
                selectedDatas.clear()
                selectedDatas.addAll(groupDatas)
                sb.clear()
                sb.append("已选择：")
                groupDatas.forEachIndexed { index, bean ->
                    if (index == 0) {
                        sb.append(bean.name)
                    } else {
                        sb.append("、" + bean.name)
                    }
                }
                tv_selected.text = sb.toString()
            }

        }

        tv_confirm.click {
            val intent = Intent()
            // Uses the same "selected" key that initData reads back when the caller sets
            // "hasData".
            intent.putParcelableArrayListExtra("selected", selectedDatas)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        //加载
        onRefresh()
    }

    override fun initData() {
        super.initData()
        mViewModel.mTreeGroupBean.observe(this, { bean ->
            if (bean.errorMsg.isNullOrBlank()) {
                if (bean.data.isNotEmpty()) {
                    // Both lists are cleared first so that a reload does not append a second copy
                    // of the tree.
                    datas.clear()
                    expendData.clear()
                    datas.addAll(bean.data)
                    expendDataAndDoLevel(datas, LEVEL)
                    adapter.setNewData(datas)
                    adapter.setExpendDatas(expendData)
                    // Preselection runs only after the adapter holds the new data, since the
                    // search walks adapter.data.
                    if (intent.getBooleanExtra("hasData", false)) {
                        var selected = intent.getParcelableArrayListExtra<NodeBean>("selected")
                        defaultSelected = true
                        if (!selected.isNullOrEmpty()) {
                            for (index in 0 until selected.size) {
                                findAndChangeItemInAdapter(selected[index], adapter.data)
                            }
                        }
                    }
                    loadLayout.status = LoadingLayout.SUCCESS
                } else {
                    loadLayout.status = LoadingLayout.EMPTY
                }
            } else {
                loadLayout.status = LoadingLayout.ERROR
                showToast(bean.errorMsg)
            }
        })

        //取消选中已删除的人员
        LiveEventBus.get<Any>("deltree").observe(this, {
            // Unticks each bean sent back from the removal screen.
            defaultSelected = false
            (it as List<NodeBean>).let {
                for (index in it.indices) {
                    findAndChangeItemInAdapter(it[index], adapter.data)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing extra is ignored; picks from the search are ticked in the tree.
        if (requestCode == GOSERCH && resultCode == Activity.RESULT_OK) {
            var newSelectedDatas = data?.getParcelableArrayListExtra<NodeBean>("selected")
            if (newSelectedDatas != null) {
                defaultSelected = true
                if (newSelectedDatas.isNotEmpty()) {
                    for (index in 0 until newSelectedDatas.size) {
                        findAndChangeItemInAdapter(newSelectedDatas[index], adapter.data)
                    }
                }
            }
        }
    }

    /**
     * 刷新
     */
    fun onRefresh() {
        // Without a network no request is made, and the NO_NETWORK state's reload listener calls
        // this method again.
        loadLayout.status = LoadingLayout.LOADING
        if (isNetworkAvailable(this)) {
            mViewModel.getHolidayPersonTree()
        } else {
            showToast(R.string.network_error)
            loadLayout.status = LoadingLayout.NO_NETWORK
        }
    }
}
