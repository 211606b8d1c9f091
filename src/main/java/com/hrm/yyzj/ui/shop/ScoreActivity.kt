/*
 * Shows the user's points summary above a paged history list under a fading title bar. A refresh
 * resets paging and asks the view model for the summary. The summary observer then requests the
 * current page, so the summary always comes before the first list call. The list observer either
 * replaces or appends rows and advances page. Load-more reuses page until an empty later page sets
 * isEnd, and scrolling feeds totalDy into changeStatusBar.
 */
package com.hrm.yyzj.ui.shop

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ck.baseresoure.StatusBarUtil
import com.ck.baseresoure.view.LoadingLayout
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.adapter.ScoreListAdapter
import com.hrm.yyzj.thousand
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.home.MainActivity
import com.hrm.yyzj.util.Utils
import kotlinx.android.synthetic.main.activity_my_score.*

class ScoreActivity : BaseVMActivity<ScoreViewModel>(), BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {
    // Set only when a page after the first comes back empty; the next load-more then ends paging
    // without a request. Cleared by onRefresh.
    private var isEnd = false
    private lateinit var statusLayout: LoadingLayout
    private lateinit var title_detail: TextView
    lateinit var adapter: ScoreListAdapter
    // Running sum of vertical scroll deltas, which changeStatusBar maps to the title bar's fade.
    var totalDy: Int = 0
    // Next page to request: reset to 1 by onRefresh and advanced only after a non-empty page
    // arrives.
    var page = 1
    override fun getLayoutResId() = R.layout.activity_my_score
    override fun canSwipe() = false
    override fun isFullTransparent() = true
    override fun isDarkMode() = true
    override fun providerVMClass(): Class<ScoreViewModel> {
        return ScoreViewModel::class.java
    }

    override fun initView() {
        super.initView()
        tv_title.text = "我的积分"
        tv_title.paint.isFakeBoldText = true
        val headerView = View.inflate(this, R.layout.layout_score_header, null)
        val statusBar = headerView.findViewById<View>(R.id.status_bar)
        val back = headerView.findViewById<View>(R.id.back)
        val tv_total = headerView.findViewById<TextView>(R.id.tv_total)
        val tv_get = headerView.findViewById<TextView>(R.id.tv_get)
        val tv_use = headerView.findViewById<TextView>(R.id.tv_use)
        headerView.findViewById<TextView>(R.id.tv_shop).click {
            MainActivity.startActivity(this, 1)
        }
        title_detail = headerView.findViewById<TextView>(R.id.title_detail)
        // Both spacers take the status bar height because the status bar is made fully
        // transparent, and content would otherwise sit under it.
        statusBar.layoutParams = (statusBar.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = StatusBarUtil.getStatusBarHeight(this@ScoreActivity)
        }
        view_offset_title.layoutParams = (view_offset_title.layoutParams as android.widget.LinearLayout.LayoutParams).apply {
            height = StatusBarUtil.getStatusBarHeight(this@ScoreActivity)
        }
        StatusBarUtil.setStatusBarFullTransparent(this)
        back.click { finish() }
        // The header and the overlay title bar each have their own back view; both close the
        // screen.
        this@ScoreActivity.back.click { finish() }

        rv.layoutManager = LinearLayoutManager(this)
        adapter = ScoreListAdapter()
        adapter.bindToRecyclerView(rv)
        adapter.addHeaderView(headerView)
        adapter.setHeaderAndEmpty(true)
        adapter.setOnLoadMoreListener(this, rv)
        adapter.setEmptyView(R.layout.list_status_layout, rv.parent as ViewGroup)
        val status = adapter.emptyView.findViewById<View>(R.id.status)
        statusLayout = status as LoadingLayout
        statusLayout.setOnReloadListener {
            autoRefresh()
        }
        statusLayout.setEmptyText(R.string.no_score)
        statusLayout.setEmptyImage(R.mipmap.icon_no_score)
        adapter.setOnItemClickListener { _, view, _ ->
            view.isEnabled = false
            view.postDelayed({ view.isEnabled = true }, 300)
        }

        // Registered before the first autoRefresh call, so the listener is already in place when
        // that refresh starts.
        refreshLayout.setOnRefreshListener(this)
        //第一次进页面 自动刷新
        autoRefresh()
        mViewModel.mScoreDetailBean.observe(this) {
            // A null summary shows zero totals but still falls through to the list request.
            if (it != null) {
                tv_total.text = it.data.balancePoints.thousand()
                tv_get.text = "+${it.data.obtainPoints.thousand()}"
                tv_use.text = "-${it.data.consumePoints.thousand()}"
            } else {
                tv_total.text = "0.00"
                tv_get.text = "+0.00"
                tv_use.text = "-0.00"
            }
            mViewModel.getScoreList(page)
        }

        mViewModel.mUiScoreList.observe(this) {
            stopRefresh()
            // On every result the empty view is reset to half the screen height; it is collapsed
            // to 0 once rows arrive.
            adapter.emptyView.layoutParams.height = Utils.getScreenHeight(this) / 2
            if (it.data == null) {
                statusLayout.setStatus(LoadingLayout.Empty)
            }
            it.data?.data?.let { data ->
                if (data.isNotEmpty()) {
                    statusLayout.setStatus(LoadingLayout.Success)
                    if (page == 1) {
                        adapter.setNewData(data)
                    } else {
                        adapter.addData(data)
                    }
                    page++
                    adapter.emptyView.layoutParams.height = 0
                } else {
                    // An empty first page clears any old rows, while an empty later page only
                    // marks the end and keeps the earlier rows.
                    if (page == 1) {
                        adapter.setNewData(null)
                        statusLayout.setStatus(LoadingLayout.Empty)
                    } else {
                        isEnd = true
                    }
                }
            }
        }

        changeStatusBar()
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDy += dy
                changeStatusBar()
            }
        })
    }

    override fun onLoadMoreRequested() {
        if (isEnd) {
            adapter.loadMoreEnd()
        } else {
            mViewModel.getScoreList(page)
        }
    }

    private fun changeStatusBar() {
        // Both views are hidden on every call and shown again only once alpha reaches 0.5.
        tv_title.visibility = View.INVISIBLE
        back.visibility = View.INVISIBLE
        // Say 75 dp is 225 px and the bar is 150 px, giving a threshold of 75 px. At totalDy 100
        // the bar alpha is 25/150 ≈ 0.17 and the detail alpha is ≈ 0.67, with dark icons. At 150
        // the bar alpha is 0.5, so the title and back appear, the icons turn light and the detail
        // is fully faded.
        if (Math.abs(totalDy) <= Utils.dp2px(this, 75) - ll_offset.height) {
            ll_offset.setBackgroundColor(Color.TRANSPARENT)
            ll_offset.alpha = 0f
            title_detail.alpha = 1f
            StatusBarUtil.setDarkMode(this)
        } else if (Math.abs(totalDy) > Utils.dp2px(this, 75) - ll_offset.height) {
            ll_offset.setBackgroundColor(Color.WHITE)
            ll_offset.alpha = (Math.abs(totalDy) - Utils.dp2px(this, 75) + ll_offset.height).toFloat() / ll_offset.height
            if (ll_offset.alpha >= 0.5) {
                tv_title.visibility = View.VISIBLE
                back.visibility = View.VISIBLE
                StatusBarUtil.setLightMode(this)
            } else {
                StatusBarUtil.setDarkMode(this)
            }
            title_detail.alpha = (1f - ll_offset.alpha * 2)
        }
    }

    override fun onRefresh() {
        isEnd = false
        page = 1
        // Paging state is reset before the network check, so a load-more after an offline refresh
        // still starts from page 1.
        if (isNetworkAvailable(this)) {
            mViewModel.getScoreDetail()
        } else {
            showToast(R.string.network_error)
            stopRefresh()
            statusLayout.setStatus(LoadingLayout.No_Network)
        }
    }

    private fun stopRefresh() {
        // Ends both the pull spinner and the load-more footer's loading state; it runs on every
        // list result and on an offline refresh.
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing) {
                refreshLayout.isRefreshing = false
            }
        }
        if (adapter != null) {
            adapter.loadMoreComplete()
        }
    }

    private fun autoRefresh() {
        if (refreshLayout != null && !refreshLayout.isRefreshing) {
            rv.scrollToPosition(0)
            refreshLayout.autoRefresh()
        }
    }
}
