/*
 * Shows one tab of a paged holiday list. The index picks the list kind that is sent with each
 * DkViewModel.getHolidayList call. Results arrive through mHolidayList and either replace or
 * append the adapter's data, depending on page. Pull-to-refresh restarts from page 1, and
 * load-more asks for the current page until an empty result sets isEnd. All setup happens in
 * onFragmentFirstVisible, which must run before any refresh or load-more callback, because adapter
 * and statusLayout are lateinit.
 */
package com.hrm.yyzj.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ck.baseresoure.view.AutoSwipeRefreshLayout
import com.ck.baseresoure.view.LoadingLayout
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.HolidayCenterAdapter
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.lastJumpActivityTime
import com.hrm.yyzj.model.bean.DataHoliday
import com.hrm.yyzj.ui.dk.DkViewModel
import com.hrm.yyzj.ui.dk.HolidayDetailActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.ArrayList

class HolidayCenterFragment(type: String, index: Int) : LazyFragment<DkViewModel>(),
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private lateinit var adapter: HolidayCenterAdapter
    /**
     * Set once a page comes back empty, so load-more reports the end instead of requesting again;
     * only onRefresh clears it.
     */
    private var isEnd: Boolean = false
    private lateinit var statusLayout: LoadingLayout

    var type: String

    var index: Int = 0

    var datas: List<DataHoliday> = ArrayList()

    /**
     * Next page to request. It starts at 1 and is incremented after each non-empty result, so
     * after the first load it is 2.
     */
    var page = 1

    /**
     * List kind chosen from index in onFragmentFirstVisible; it stays empty for an index outside
     * 0..3.
     */
    var url: String = ""


    init {
        this.type = type
        this.index = index
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_holiday_center_list
    }

    override fun providerVMClass(): Class<DkViewModel>? {
        return DkViewModel::class.java
    }


    /**
     * Does nothing while a refresh is already showing, so a reload tap or a detail-finish event
     * during a refresh does not start another one.
     */
    private fun autoRefresh() {
        if (requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout) != null) {
            if (!requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).isRefreshing) {
                requireView().findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)
                requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).autoRefresh()
            }
        }
    }

    /**
     * Closes both the pull indicator and the adapter's load-more footer, because one result
     * observer serves both refresh and load-more.
     */
    private fun stopRefresh() {
        if (requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout) != null) {
            if (requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).isRefreshing) {
                requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                    false
            }
        }

        adapter.loadMoreComplete()
    }

    override fun onFragmentFirstVisible() {
        when (index) {
            0 -> {
                url = "Created"
            }

            1 -> {
                url = "Todo"
            }

            2 -> {
                url = "Done"
            }

            3 -> {
                url = "Cc"
            }

        }
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        //初始化adapter，下拉刷新、空布局，网络异常布局等
        adapter = HolidayCenterAdapter(index)
        adapter.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv))
        adapter.setOnLoadMoreListener(this, requireView().findViewById<RecyclerView>(R.id.rv))
        adapter.setEmptyView(R.layout.list_status_layout,
            requireView().findViewById<RecyclerView>(R.id.rv).parent as ViewGroup
        )
        // The status view lives inside the empty view, so it can only be looked up after
        // setEmptyView.
        statusLayout = adapter.emptyView.findViewById<View>(R.id.status) as LoadingLayout
        statusLayout.setOnReloadListener { // 点击重新加载
            autoRefresh()
        }
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                val b = Bundle()
                // Items in adapter index 0 are opened by taskId, all others by id.
                if (adapter.index == 0) {
                    b.putString("id", this.adapter.data[position].taskId)
                } else {
                    b.putString("id", this.adapter.data[position].id)
                }
                b.putInt("type", adapter.index)
                activity?.let {
                    val mCurrentTimeMillis = System.currentTimeMillis()
                    // Taps within 300 ms of the last launch, as tracked in the shared
                    // lastJumpActivityTime, are ignored so the detail screen does not open twice.
                    if (mCurrentTimeMillis - lastJumpActivityTime > 300L) {
                        val intent = Intent(it, HolidayDetailActivity::class.java)
                        intent.putExtra("BundleKey", b)
                        it.startActivity(intent)
                        lastJumpActivityTime = mCurrentTimeMillis
                    }
                }

            }
        requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(this)
        //详情返回刷新监听
        LiveEventBus
            .get<Any>("holiday_detail_finish")
            .observe(this, {
                autoRefresh()
            })
        mViewModel.mHolidayList.observe(this, Observer {
            stopRefresh()
            // An error shows the Error status on any page and leaves the loaded items in place.
            if (!it.errorMsg.isNullOrBlank()) {
                statusLayout.setStatus(LoadingLayout.Error)
                showToast(it.errorMsg)
            } else {
                if (it.data.data.isNotEmpty()) {
                    // Page 1 replaces the data and later pages append to it; for example, after
                    // two non-empty loads page is 3.
                    if (page == 1) {
                        adapter.setNewData(it.data.data)
                    } else {
                        adapter.addData(it.data.data)
                    }
                    page++
                }else{
                    // An empty page marks the end, but only an empty first page shows the Empty
                    // status and clears the list.
                    isEnd = true
                    if (page == 1) {
                        statusLayout.setStatus(LoadingLayout.Empty)
                        adapter.setNewData(emptyList())
                    }
                }
            }
        })
        // Starts the first load once setup is complete.
        autoRefresh()
    }

    override fun onLoadMoreRequested() {

        if (isEnd) {
            adapter.loadMoreEnd()
        } else {
            if (isNetworkAvailable(mContext)) {
                mViewModel.getHolidayList(url, page)
            } else {
                showToast(R.string.network_error)
                // When offline, the footer is only closed and page is unchanged, so the next
                // scroll retries the same page.
                adapter.loadMoreComplete()
            }
        }
    }

    override fun onRefresh() {
        if (isNetworkAvailable(mContext)) {
            // Resets paging so the result observer replaces the data instead of appending to it.
            isEnd = false
            page = 1
            mViewModel.getHolidayList(url, page)
        } else {
            showToast(R.string.network_error)
            stopRefresh()
            // Shown only when a refresh is attempted offline; load-more failures just show a
            // toast.
            statusLayout.setStatus(LoadingLayout.No_Network)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // view can be null here, so it is checked before requireView is used.
        if (view?.findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout) != null) {
            if (requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).isRefreshing) {
                requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                    false
            }
        }
    }
}
