/*
 * Shows a paged list of recharge history records, fetched through ScoreViewModel and shown by a
 * quick adapter inside a refresh layout. initView builds the list, header, status view and
 * listeners, then starts the first load. onRefresh and onLoadMoreRequested each request the
 * current page, and the one observer registered in initData applies every response. The fields
 * page, isEnd, loadingMore and refreshPending are shared between these paths, so a refresh that
 * arrives during a load-more is held until that response returns.
 */
package com.hrm.yyzj.ui.shop

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ck.baseresoure.view.LoadingLayout
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.RechargeHistoryAdapter
import com.hrm.yyzj.model.bean.RechargeHistoryItemBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.setTitle
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.click
import kotlinx.android.synthetic.main.activity_recharge_history.*

/**
 * 充值记录
 * */
class ShopRechargeHistoryActivity : BaseVMActivity<ScoreViewModel>(),
    BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    var datas: List<RechargeHistoryItemBean> = ArrayList()
    // Next page to request. It advances only after a non-empty page arrives, so a failed or empty
    // load retries the same page; after pages 1 and 2 load, it is 3.
    var page = 1
    private lateinit var adapter: RechargeHistoryAdapter
    private lateinit var statusLayout: LoadingLayout
    // Set when a page after the first comes back empty. Later load-more calls then end the footer
    // without requesting; onRefresh clears it.
    private var isEnd = false
    // True from a load-more request until its response arrives.
    private var loadingMore = false
    // Marks a refresh that came in while a load-more was in flight.
    private var refreshPending = false

    override fun initData() {
        super.initData()
        // Every response, success or error, first ends both the pull-to-refresh spinner and the
        // load-more footer, except a load-more response that a refresh has superseded.
        mViewModel.mRechargeHistory.observe(this, { data ->
            if (loadingMore) {
                loadingMore = false
                if (refreshPending) {
                    // This load-more response predates the refresh; drop it and request page 1 now.
                    refreshPending = false
                    adapter.loadMoreComplete()
                    // onRefresh already reset page to 1, so this is the deferred refresh request.
                    mViewModel.getRechargeHistory(page)
                    return@observe
                }
            }
            stopRefresh()
            if (data.errorMsg.isNullOrBlank()) {
                val list = data.data
                if (!list.isNullOrEmpty()) {
                    // page is 1 only after a refresh, so the result replaces the list; later pages
                    // are appended.
                    if (page == 1) {
                        adapter.setNewData(list)
                    } else {
                        adapter.addData(list)
                    }
                    page++
                } else {
                    // An empty first page shows the Empty status and clears the list. An empty
                    // later page only marks the end, and page stays unchanged.
                    if (page == 1) {
                        statusLayout.setStatus(LoadingLayout.Empty)
                        adapter.setNewData(listOf())
                    } else {
                        isEnd = true
                    }
                }
            } else {
                // Tapping reload on the Error status calls autoRefresh.
                statusLayout.setStatus(LoadingLayout.Error)
                showToast(data.errorMsg)
            }
        })

    }

    override fun getLayoutResId(): Int = R.layout.activity_recharge_history

    override fun initView() {
        super.initView()
        tv_title.setTitle("充值记录")
        back.click { finish() }
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = RechargeHistoryAdapter()
        // Blank 10dp header strip above the records.
        adapter.addHeaderView(TextView(this).apply {
            setBackgroundColor(resources.getColor(R.color.color_ededed))
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                this@ShopRechargeHistoryActivity.dp2px(10)
            )
        })
        adapter.bindToRecyclerView(rv)
        adapter.setOnLoadMoreListener(this, rv)
        adapter.setEmptyView(R.layout.list_status_layout, rv.parent as ViewGroup)
        statusLayout = adapter.emptyView.findViewById(R.id.status)
        statusLayout.setOnReloadListener {
            autoRefresh()
        }
        statusLayout.setEmptyText("暂无记录")
        statusLayout.setEmptyImage(R.mipmap.icon_order_system_error)
        // Item clicks have no action
        adapter.setOnItemClickListener { _, _, _ ->
        }
        refreshLayout.setOnRefreshListener(this)
        // The first load is started through autoRefresh, not by a direct request.
        autoRefresh()
    }

    private fun autoRefresh() {
        if (refreshLayout != null) {
            // Skipped while a refresh is already running, so a reload tap cannot start a second
            // refresh. Otherwise the list scrolls to the top first.
            if (!refreshLayout.isRefreshing) {
                rv.scrollToPosition(0)
                refreshLayout.autoRefresh()
            }
        }
    }

    private fun stopRefresh() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing) {
                refreshLayout.isRefreshing = false
            }
        }
        // This also ends the load-more footer, so a response from either path finishes both
        // indicators here.
        adapter.loadMoreComplete()
    }

    override fun onLoadMoreRequested() {
        if (isEnd) {
            adapter.loadMoreEnd()
        } else {
            if(isNetworkAvailable(this)){
                loadingMore = true
                mViewModel.getRechargeHistory(page)
            }else{
                showToast(R.string.network_error)
                // Offline, page is unchanged and the footer is released, so the next scroll
                // retries.
                adapter.loadMoreComplete()
            }
        }
    }

    override fun onRefresh() {
        if(isNetworkAvailable(this)){
            isEnd = false
            page = 1
            // Requesting now would let the late load-more response arrive while page is 1. It
            // would then replace the list with a later page's data, so the request is left to the
            // observer.
            if (loadingMore) {
                refreshPending = true
            } else {
                mViewModel.getRechargeHistory(page)
            }
        }else{
            showToast(R.string.network_error)
            stopRefresh()
            // When offline, the No_Network status is shown instead of a request.
            statusLayout.setStatus(LoadingLayout.No_Network)
        }
    }

    override fun providerVMClass(): Class<ScoreViewModel> = ScoreViewModel::class.java

}
