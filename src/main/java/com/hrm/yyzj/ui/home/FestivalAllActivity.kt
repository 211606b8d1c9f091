/*
 * Shows a pull-to-refresh list of festival welfare entries loaded through HomeViewModel, with a
 * status layout for empty and no-network states. initView wires the views, observes
 * mFestivalListData and then calls autoRefresh, which starts the refresh layout so that onRefresh
 * requests getFestivalLists. The observer stops the spinner and either fills the adapter or shows
 * the Empty status. Tapping an entry opens FestivalHomeActivity, and the right title button opens
 * a history web page. The adapter and statusLayout must be set in initView before any refresh
 * runs.
 */
package com.hrm.yyzj.ui.home

import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ck.baseresoure.view.LoadingLayout
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.FestivalListAdapter
import com.hrm.yyzj.colorInApp
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.setTitle
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.web.WebActivity

import kotlinx.android.synthetic.main.activity_festival_all.*

/**
 * 节日福利
 */
class FestivalAllActivity : BaseVMActivity<HomeViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {
    override fun providerVMClass() = HomeViewModel::class.java

    override fun getLayoutResId() = R.layout.activity_festival_all

    private lateinit var adapter: FestivalListAdapter

    private lateinit var statusLayout: LoadingLayout

    override fun initView() {
        super.initView()
        tv_title.setTitle("节日福利")
        back.setOnClickListener {
            // ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is shared, so it also covers other clicks: a tap at 1000 ms followed
            // by one at 1200 ms gives a gap of 200, which is not over 300, so the second tap is
            // dropped. A Checkable view always passes the check.
            if (currentTimeMillis - lastClickTime > 300L || back is Checkable) {
                lastClickTime = currentTimeMillis
                finish()
            }
        }
        tv_right.setVisibility(View.VISIBLE)
        tv_right.text = "领取历史"
        tv_right.setTextColor(colorInApp(R.color.color_blue_3195fa))
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        tv_right.setOnClickListener {
            // ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 300L || tv_right is Checkable) {
                lastClickTime = currentTimeMillis
                WebActivity.start(
                    this, "历史记录",
                    "https://portal.example/wx/index.html#/myorder?source=app&type="
                )
            }
        }
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = FestivalListAdapter()
        adapter.bindToRecyclerView(rv)
        // The empty view is placed in rv's parent, and it must exist before the next line looks up
        // R.id.status inside it.
        adapter.setEmptyView(R.layout.list_status_layout, rv.parent as ViewGroup)
        statusLayout = adapter.emptyView.findViewById<LoadingLayout>(R.id.status)
        statusLayout.setOnReloadListener {
            autoRefresh()
        }
        statusLayout.setEmptyText("暂无可领取节日福利")
        adapter.setOnItemClickListener { _, _, position ->
            go2Festival(adapter.data[position].name)
        }
        refreshLayout.setOnRefreshListener(this)
        // The spinner is stopped on every result, whether or not it holds data.
        mViewModel.mFestivalListData.observe(this) {
            stopRefresh()
            val isEmpty = it.data.isNullOrEmpty()
            // Only a non-null, non-empty list reaches setNewData. Otherwise the Empty status is
            // shown instead.
            if (isEmpty) {
                statusLayout.setStatus(LoadingLayout.Empty)
            } else {
                adapter.setNewData(it.data)
            }
        }
        autoRefresh()
    }

    override fun onRefresh() {
        if (isNetworkAvailable(this)) {
            mViewModel.getFestivalLists()
        } else {
            // Without a network no request is made, so the spinner must be stopped here.
            showToast(R.string.network_error)
            stopRefresh()
            statusLayout.setStatus(LoadingLayout.No_Network)
        }
    }

    private fun autoRefresh() {
        // This does nothing while a refresh is running, so a reload tap or the first call cannot
        // start a second request.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            rv.scrollToPosition(0)
            refreshLayout.autoRefresh()
        }
    }

    private fun go2Festival(name: String?) {
        val intent = Intent(this, FestivalHomeActivity::class.java)
        // The same name goes under both extras.
        intent.putExtra("name", name)
        intent.putExtra("titleName", name)
        startActivity(intent)
    }

    private fun stopRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.isRefreshing = false
        }
        // This also closes any pending load-more state on the adapter.
        adapter.loadMoreComplete()
    }
}
