/*
 * Shows a paged list of version history entries with pull-to-refresh and load-more. onRefresh
 * resets paging and asks for page 1, and onLoadMoreRequested asks for the current page. Both
 * replies arrive in the mUpdateHistoryLiveData observer. That observer replaces or appends adapter
 * data, advances page, and marks the end of the list. statusLayout, taken from the adapter's empty
 * view, shows the Empty and No_Network states.
 */
package com.hrm.yyzj.ui.person

import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ck.baseresoure.view.LoadingLayout
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.HistoryInfoAdapter
import com.hrm.yyzj.click
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.model.bean.HistoryInfoBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import kotlinx.android.synthetic.main.activity_history_info_list.*

class HistoryInfoActivity : BaseVMActivity<BaseViewModel>(), BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var adapter: HistoryInfoAdapter
    // Holds the next page to request. It starts at 1 and goes up after each non-empty reply, so
    // after pages 1 and 2 arrive it is 3.
    var page = 1
    // Set when a page after the first comes back empty. Later load-more requests then end at once
    // instead of calling the server.
    private var isEnd = false
    // Assigned in initView from the adapter's empty view.
    private lateinit var statusLayout: LoadingLayout

    override fun initData() {
        super.initData()
        mViewModel.mUpdateHistoryLiveData.observe(this, Observer { data ->
            if (null != data.errorMsg) {
                showToast(data.errorMsg)
            }
            // The refresh and load-more indicators are stopped only when the reply's showDialog is
            // false.
            if (!data.showDialog) {
                stopRefresh()
            }
            data.data?.let { d ->
                val list = d as List<HistoryInfoBean>
                // A non-empty page 1 replaces the list and a later page appends to it. An empty
                // page 1 clears the list and shows Empty, while an empty later page only sets
                // isEnd.
                if (list.isNotEmpty()) {
                    if (page == 1) {
                        adapter.setNewData(d)
                    } else {
                        adapter.addData(d)
                    }
                    page++
                } else {
                    if (page == 1) {
                        adapter.setNewData(null)
                        statusLayout.setStatus(LoadingLayout.Empty)
                    } else {
                        isEnd = true
                    }
                }
            }

        })
        // Starts the first load as soon as the observer is in place.
        autoRefresh()
    }

    override fun initView() {
        super.initView()
        tv_title.text = "版本记录"
        back.click {
            finish()
        }

        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = HistoryInfoAdapter()
        adapter.bindToRecyclerView(rv)
        adapter.setOnLoadMoreListener(this, rv)
        adapter.setEmptyView(R.layout.list_status_layout, rv.parent as ViewGroup)
        // The empty view's status layout doubles as the reload point, and its retry runs the same
        // auto-refresh as opening the screen.
        adapter.emptyView.findViewById<LoadingLayout>(R.id.status).also {
            statusLayout = it
        }.apply {
            setOnReloadListener {
                autoRefresh()
            }
        }


        adapter.setOnItemClickListener { _, _, position ->

        }

        refreshLayout.setOnRefreshListener(this)

    }

    override fun providerVMClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun getLayoutResId(): Int = R.layout.activity_history_info_list


    // Uses the page that the observer last advanced, with no network check on this path.
    override fun onLoadMoreRequested() {
        if (isEnd) {
            adapter.loadMoreEnd()
        } else {
            mViewModel.getHistoryInfo(
                page
            )
        }
    }

    override fun onRefresh() {
        // The reset must come before the request so the observer treats the reply as page 1 and
        // replaces the old list.
        isEnd = false
        page = 1
        if (isNetworkAvailable(this)) {
            mViewModel.getHistoryInfo(page)
        } else {
            showToast(R.string.network_error)
            stopRefresh()
            statusLayout.setStatus(LoadingLayout.No_Network)
        }
    }

    // Ends both indicators, because the same observer handles replies to refresh and to load-more.
    private fun stopRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing)
            refreshLayout.isRefreshing = false
        adapter.loadMoreComplete()
    }

    private fun autoRefresh() {
        // Skips the call while a refresh is running, so repeated retries do not start a second
        // one.
        if (refreshLayout != null && !refreshLayout.isRefreshing) {
            rv.scrollToPosition(0)
            refreshLayout.autoRefresh()
        }
    }
}
