/*
 * Shows a paged list of notifications filtered by states, fetched through NotifyViewModel and
 * drawn by NotifyListAdapter in a pull-to-refresh RecyclerView. Views, adapter and observers are
 * set up once on first visibility, which then starts a refresh. Both onRefresh and
 * onLoadMoreRequested request the current page, and the list observer uses page to decide whether
 * to replace or append the result. Tapping an item fetches an H5 address, which the second
 * observer opens in WebActivity under the remembered title.
 */
package com.hrm.yyzj.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ck.baseresoure.view.LoadingLayout
import com.drake.brv.PageRefreshLayout
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.NotifyListAdapter
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.ui.notify.NotifyViewModel
import com.hrm.yyzj.ui.web.WebActivity

class NotifyListFragment(var states: String = "") : LazyFragment<NotifyViewModel>(),
    BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Next page to request; it advances only when a response brings items and is reset to 1 on
     * refresh.
     */
    var page = 1
    /**
     * Set when a later page comes back empty, so the next load-more request ends paging instead of
     * asking again.
     */
    private var isEnd = false
    lateinit var adapter: NotifyListAdapter
    private lateinit var statusLayout: LoadingLayout
    /**
     * Cover text of the last tapped item, kept until the H5 response arrives and then used as the
     * page title.
     */
    private var title: String? = null

    override fun layoutRes(): Int = R.layout.fragment_order_list

    private fun autoRefresh() {
        if (requireView().findViewById<PageRefreshLayout>(R.id.refreshLayout) != null) {
            val refreshLayout = requireView().findViewById<PageRefreshLayout>(R.id.refreshLayout)
            // Skips the call while a refresh is already running, so a reload tap does not start a
            // second request.
            if (!refreshLayout.isRefreshing) {
                requireView().findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)
                refreshLayout.autoRefresh()
            }
        }
    }

    /**
     * Both the header refresh and the adapter's load-more are finished, because the list observer
     * cannot tell which of them started the request.
     */
    private fun stopRefresh() {
        if (requireView().findViewById<PageRefreshLayout>(R.id.refreshLayout) != null) {
            val refreshLayout = requireView().findViewById<PageRefreshLayout>(R.id.refreshLayout)
            refreshLayout.finishRefresh()
        }
        adapter.loadMoreComplete()
    }

    override fun onFragmentFirstVisible() {
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        adapter = NotifyListAdapter()
        adapter.bindToRecyclerView(requireView().findViewById(R.id.rv))
        adapter.setOnLoadMoreListener(this, requireView().findViewById(R.id.rv))
        requireView().findViewById<PageRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { onRefresh() }
        val parent = requireView().findViewById<RecyclerView>(R.id.rv).parent as ViewGroup
        adapter.setEmptyView(R.layout.list_status_layout, parent)
        val layout = adapter.emptyView.findViewById<View>(R.id.status) as LoadingLayout
        statusLayout = layout
        statusLayout.setOnReloadListener {
            autoRefresh()
        }
        adapter.setOnItemClickListener { _, view, position ->
            view.isEnabled = false
            // The item stays disabled for 300 ms, so repeated taps are ignored before the request
            // is sent.
            view.postDelayed({
                view.isEnabled = true
                showLoading()
                title = adapter.data[position].coverPicText
                mViewModel.getNotifyH5(adapter.data[position].guid)
            }, 300)

        }
        mViewModel.mNotifyListData.observe(this, Observer {
            stopRefresh()
            if (it != null) {
                if (it.data.isNotEmpty()) {
                    // Example: a refresh asks for page 1 and gets 10 items, so they replace the
                    // list and page becomes 2; the next load-more asks for page 2 and appends its
                    // items.
                    if (page == 1) {
                        adapter.setNewData(it.data)
                    } else {
                        adapter.addData(it.data)
                    }
                    page++
                } else {
                    // An empty first page clears the list and shows the empty state; an empty
                    // later page only marks the end.
                    if (page == 1) {
                        adapter.setNewData(null)
                        statusLayout.setStatus(LoadingLayout.Empty)
                    } else {
                        //没有更多数据
                        isEnd = true
                    }
                }
            }
        })
        mViewModel.mNotifyH5Data.observe(this, Observer {
            dismissLoading()
            // A missing or empty address shows the response's error message instead of opening the
            // page.
            if (!it.data.isNullOrEmpty()) {
                WebActivity.start(mContext, title, it.data)
            } else {
                showToast(it.errorMsg)
            }
        })
        autoRefresh()
    }

    override fun providerVMClass(): Class<NotifyViewModel> = NotifyViewModel::class.java

    override fun onLoadMoreRequested() {
        if (isEnd) {
            adapter.loadMoreEnd()
            return
        }
        if (isNetworkAvailable(mContext)) {
            mViewModel.getNotifyList("", states, page)
        } else {
            showToast(R.string.network_error)
            adapter.loadMoreComplete()
        }
    }

    /**
     * Resets paging before asking for page 1; without a network connection it stops the spinner
     * and shows the no-network state.
     */
    override fun onRefresh() {
        isEnd = false
        page = 1
        if (isNetworkAvailable(mContext)) {
            mViewModel.getNotifyList("", states, page)
        } else {
            showToast(R.string.network_error)
            stopRefresh()
            statusLayout.setStatus(LoadingLayout.No_Network)
        }
    }
}
