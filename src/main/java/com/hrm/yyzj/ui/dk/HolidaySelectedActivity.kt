/*
 * Shows the NodeBean entries passed in the "data" extra and, on confirm, posts the entries that
 * the adapter reported back to the bus key given in the "key" extra, then closes. The "isDetail"
 * extra picks between two looks: a white bar with the cc title and no bottom bar, or the tinted
 * editable look. The same flag is also handed to the adapter.
 */
package com.hrm.yyzj.ui.dk

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.TreePersonSelectedAdapter
import com.hrm.yyzj.click
import com.hrm.yyzj.colorInApp
import com.hrm.yyzj.model.bean.NodeBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlinx.android.synthetic.main.activity_holiday_tree_person_selected.*

import kotlin.comparisons.compareValues

class HolidaySelectedActivity : BaseVMActivity<DkViewModel>() {

    var datas: MutableList<NodeBean> = mutableListOf()
    /**
     * Only the adapter's getData callback fills this list, and it has no duplicate check, so an
     * item reported twice is posted twice.
     */
    var delDatas: MutableList<NodeBean> = mutableListOf()
    private lateinit var adapter: TreePersonSelectedAdapter
    override fun getLayoutResId() = R.layout.activity_holiday_tree_person_selected

    override fun providerVMClass() = DkViewModel::class.java


    override fun initView() {
        tv_title.paint.isFakeBoldText = true
        val isDetail = intent.getBooleanExtra("isDetail", false)
        if (!isDetail) {
            statusBarColor = colorInApp(this, R.color.color_f4f5f9)
            bar.setBackgroundColor(colorInApp(this, R.color.color_f4f5f9))
            tv_title.setText("已选择")
            ll_bottom.visibility = View.VISIBLE
        } else {
            bar.setBackgroundColor(colorInApp(this, R.color.white))
            tv_title.setText("抄送人")
            ll_bottom.visibility = View.GONE

        }
        super.initView()
        back.click {
            finish()
        }
        tv_back.click {
            finish()
        }
        // A missing "data" extra makes the !! throw; the exception is caught and the screen is
        // closed.
        try {
            val array = intent.getParcelableArrayListExtra<NodeBean>("data")
            datas.addAll(array!!)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
        rv!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val animator = rv!!.itemAnimator
        // Zero durations and disabled change animations make list updates show at once.
        animator?.apply {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
            (this as SimpleItemAnimator).supportsChangeAnimations = false
        }
        //部门排在人员之前
        datas.run {
            if (size > 1) {
                // Booleans order false before true, so negating department puts departments first:
                // [person, department] becomes [department, person]. sortWith is stable, so each
                // group keeps its incoming order.
                datas.sortWith() { o, o1 ->
                    compareValues(!o.department, !o1.department)
                }
            }
        }

        adapter = TreePersonSelectedAdapter(isDetail)
        adapter.setNewData(datas)
        adapter.bindToRecyclerView(rv!!)
        adapter.onItemChangeListener = object : TreePersonSelectedAdapter.OnItemChangeListener {
            override fun getData(item: NodeBean) {
                delDatas.add(item)
            }
        }
        tv_confirm.click {
            val key = intent.getStringExtra("key")!!
            // Posts the whole delDatas list, which is empty if the adapter reported nothing.
            LiveEventBus.get<Any>(key).post(delDatas)
            finish()
        }


    }

}
