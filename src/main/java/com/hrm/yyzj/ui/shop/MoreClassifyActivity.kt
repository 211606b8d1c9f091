/*
 * Shows a two-pane product category browser: a vertical list of top-level categories on the left,
 * and a three-column grid with the selected category's subcategories on the right. A refresh first
 * asks the view model for the top-level categories. Their observer selects the first one, stores
 * its id in guid and requests its subcategories, and a second observer fills the grid from that
 * response. Picking another left item changes guid and refreshes again. Load-more reuses guid, and
 * page and isEnd decide whether a response replaces the grid, is appended or ends paging.
 */
package com.hrm.yyzj.ui.shop

import android.content.Intent
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ck.baseresoure.view.AutoSwipeRefreshLayout
import com.ck.baseresoure.view.LoadingLayout
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.FirstClassifyListAdapter
import com.hrm.yyzj.adapter.ProductClassifyListAdapter
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.FirstClassifyBean
import com.hrm.yyzj.setTitle
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.FywTextView

class MoreClassifyActivity : BaseVMActivity<ScoreViewModel>(),
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    override fun getLayoutResId(): Int = R.layout.fragment_shop_classify
    override fun providerVMClass(): Class<ScoreViewModel> = ScoreViewModel::class.java

    lateinit var adapterLeft: FirstClassifyListAdapter
    lateinit var adapter: ProductClassifyListAdapter
    /**
     * Index of the last clicked left item. It stays 0 until a click, which matches the first
     * category that the first-level observer selects.
     */
    var currentLeftIndex: Int = 0
    private var isEnd = false
    private lateinit var statusLayout: LoadingLayout
    /**
     * A value of 1 means the next non-empty response replaces the grid instead of appending to it.
     */
    var page = 1
    /**
     * Makes the first refresh fetch the top-level categories even when guid is already set.
     */
    private var isFirst = true

    private var intentData: ArrayList<FirstClassifyBean> = arrayListOf()

    var guid = ""

    /**
     * Skipped while a refresh is running; otherwise the grid is scrolled back to the top before
     * the refresh starts.
     */
    private fun autoRefresh() {
        if (findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout) != null && !findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).isRefreshing) {
            findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)
            findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
    }

    /**
     * Ends both the pull indicator and any pending load-more, so the list can request data again.
     */
    private fun stopRefresh() {
        if (findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout) != null && findViewById<AutoSwipeRefreshLayout>(
                R.id.refreshLayout
            ).isRefreshing
        ) {
            findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        }
        if (adapter != null) {
            adapter.loadMoreComplete()
        }
    }

    override fun initView() {
        super.initView()
        val tvTitle = findViewById<FywTextView>(R.id.tv_title)
        tvTitle.setTitle("商品分类")
        val back = findViewById<FrameLayout>(R.id.back)
        back.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Clicks within 300 ms of the shared lastClickTime are dropped unless the view is
            // Checkable.
            if (currentTime - lastClickTime > 300 || back is Checkable) {
                lastClickTime = currentTime
                finish()
            }
        }

        findViewById<RecyclerView>(R.id.rv_classify).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv).layoutManager =
            GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        adapter = ProductClassifyListAdapter()
        adapterLeft = FirstClassifyListAdapter()
        adapterLeft.bindToRecyclerView(findViewById(R.id.rv_classify))
        // Ignored during a refresh. Tapping an unselected item selects it, clears all other
        // selections, stores its id in guid and refreshes. Tapping the already selected item only
        // redraws the list.
        adapterLeft.setOnItemClickListener { adapter, view, position ->
            if (findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).isRefreshing) return@setOnItemClickListener
            for ((index, item) in adapterLeft.data.withIndex()) {
                val bean = item as FirstClassifyBean
                if (position == index) {
                    if (!bean.selected) {
                        bean.selected = true
                        guid = bean.id
                        autoRefresh()
                    }
                } else {
                    bean.selected = false
                }
            }
            currentLeftIndex = position
            adapterLeft.notifyDataSetChanged()
        }
        adapter.disableLoadMoreIfNotFullPage(findViewById(R.id.rv))
        adapter.bindToRecyclerView(findViewById(R.id.rv))
        // The empty view is inflated into the grid's parent. Its LoadingLayout shows the empty,
        // success and no-network states, and its reload action refreshes the screen.
        adapter.setEmptyView(R.layout.list_status_layout, findViewById<RecyclerView>(R.id.rv).parent as ViewGroup)
        statusLayout = adapter.emptyView.findViewById(R.id.status) as LoadingLayout
        statusLayout.apply {
            setOnReloadListener { autoRefresh() }
            setEmptyText(R.string.no_product)
            setEmptyImage(R.mipmap.icon_no_product)
        }
        adapter.setOnItemClickListener { _, view, position ->
            view.isEnabled = false
            view.postDelayed({
                view.isEnabled = true
                startActivity(Intent(this, ClassifySortListActivity::class.java).apply {
                    intentData.clear()
                    for (item in adapter.data) {
                        // Items without a picture URL get a fixed non-empty value before they are
                        // passed on.
                        if (item.pictureUrl.isNullOrEmpty())
                            item.pictureUrl = "fyw"
                        intentData.add(item)
                    }
                    putExtra("position", position)
                    putExtra("title", adapterLeft.data[currentLeftIndex].name)
                    putParcelableArrayListExtra("data", intentData)
                })
            }, 300)
        }
        findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        autoRefresh()
        mViewModel.mFirstClassifyBean.observe(this) {
            // An empty category list clears the grid and stops the refresh here, because no
            // subcategory request follows.
            if (it.data!!.isEmpty()) {
                statusLayout.setStatus(LoadingLayout.Empty)
                adapter.setNewData(emptyList())
                stopRefresh()
            } else {
                it.data!![0].selected = true
                guid = it.data!![0].id
                adapterLeft.setNewData(it.data)
                mViewModel.getSecondClassify(guid)
            }
        }
        mViewModel.mSecondClassifyLiveData.observe(this) {
            // An error message is shown as a toast, but any data in the response is still
            // processed below.
            it.errorMsg?.let {
                showToast(it)
            }
            stopRefresh()
            it.let {
                // Example: page 1 returns 12 items, so the grid is replaced and page becomes 2. If
                // a later load-more returns an empty list, isEnd is set and the next load-more
                // request ends paging. A null list only stops the refresh.
                it.data?.let {
                    if (it.isNotEmpty()) {
                        statusLayout.setStatus(LoadingLayout.Success)
                        if (page == 1) {
                            adapter.setNewData(it)
                        } else {
                            adapter.addData(it)
                        }
                        page++
                    } else if (page == 1) {
                        statusLayout.setStatus(LoadingLayout.Empty)
                        adapter.setNewData(emptyList())
                    } else {
                        isEnd = true
                    }
                }
            }
        }
    }


    /**
     * Once isEnd is set, the adapter is told that no more data exists. Otherwise the same guid is
     * requested again, and the response observer decides whether to append.
     */
    override fun onLoadMoreRequested() {
        if (isEnd) {
            adapter.loadMoreEnd()
        } else {
            mViewModel.getSecondClassify(guid)
        }
    }

    /**
     * Resetting `page` to 1 makes the next response replace the grid. Refreshes load categories
     * until one is selected; later ones reload products for `guid`. Without a network, status 3 is shown.
     */
    override fun onRefresh() {
        isEnd = false
        page = 1
        if (isNetworkAvailable(this)) {
            if (isFirst || guid.isEmpty()) {
                isFirst = false
                mViewModel.getFirstClassify()
            } else {
                mViewModel.getSecondClassify(guid)
            }
        } else {
            this.showToast(R.string.network_error)
            stopRefresh()
            statusLayout.setStatus(LoadingLayout.No_Network)
        }
    }
}
