/*
 * A lazily loaded two-column product grid for one category guid, paged through
 * ScoreViewModel.getClassifyList. On first visibility it reads sort from the host activity, builds
 * the adapter and its LoadingLayout empty view, then loads page 1. onRefresh restarts paging with
 * a given sort, and onLoadMoreRequested asks for the next page. One observer on mUiProductList
 * handles every result, advancing page only after a non-empty one and setting isEnd when a later
 * page comes back empty without error. guid and home are kept across recreation through the
 * saved-instance bundle.
 */
package com.hrm.yyzj.ui.fragment

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ck.baseresoure.view.LoadingLayout
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.ProductListAdapter
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.model.bean.ProductItemBean
import com.hrm.yyzj.ui.shop.ClassifySortListActivity
import com.hrm.yyzj.ui.shop.ProductDetailActivity
import com.hrm.yyzj.ui.shop.ScoreViewModel
import kotlinx.android.synthetic.main.fragment_shop_classify_list.*

class ClassifySortListFragment(var guid: String?, var home: Boolean) : LazyFragment<ScoreViewModel>(), BaseQuickAdapter.RequestLoadMoreListener{
    var adapter: ProductListAdapter?=null
    // Number of the next page to request; the value 1 also means the next result replaces the list
    // instead of appending.
    var page = 1
    private var isEnd = false
    var sort = ""
    private lateinit var statusLayout: LoadingLayout

    // Used on recreation, after which onCreate restores guid and home from the bundle.
    constructor():this("",false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            guid = it.getString("guid")
            home = it.getBoolean("home")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("guid", guid)
        outState.putBoolean("home", home)
    }

    // Hides the skeleton view and ends the load-more spinner; it runs before each result is
    // applied.
    private fun stopRefresh() {
        ske.isVisible = false
        adapter?.loadMoreComplete()
    }

    override fun providerVMClass(): Class<ScoreViewModel> = ScoreViewModel::class.java

    override fun onFragmentFirstVisible() {
        (mContext as ClassifySortListActivity?)?.let { sort = it.sort }
        if (rv != null) {
            rv.layoutManager = GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false)
            adapter = ProductListAdapter()
            adapter?.bindToRecyclerView(rv)
            adapter?.setOnLoadMoreListener(this, rv)
            val parent = rv.parent as ViewGroup
            adapter?.setEmptyView(R.layout.list_status_layout, parent)
            // statusLayout is lateinit and is set only here, so onRefresh and the observer must
            // not use it before this point.
            statusLayout = adapter?.emptyView?.findViewById<LoadingLayout>(R.id.status) as LoadingLayout
            statusLayout.setOnReloadListener {
                onRefresh(sort)
            }
            statusLayout.setEmptyText(R.string.no_product)
            statusLayout.setEmptyImage(R.mipmap.icon_no_product)

            adapter?.setOnItemClickListener { _, view, position ->
                // briefly disable the item to avoid repeated clicks
                view.isEnabled = false
                // The item is re-enabled after 300 ms, and the detail screen opens only if the
                // fragment is still attached.
                view.postDelayed({
                    view.isEnabled = true
                    if (isAdded) {
                        val btnAdapter = adapter
                        val list = btnAdapter?.data
                        ProductDetailActivity.startActivity(mContext,(list!![position] as ProductItemBean).code)
                    }
                }, 300L)
            }
            onRefresh(sort)
        }

        // Example: page 1 returns 20 items, so setNewData runs and page becomes 2. Page 2 returns
        // 20, so addData runs and page becomes 3. Page 3 returns empty with no error, so isEnd is
        // set. A null data field only stops the refresh.
        mViewModel.mUiProductList.observe(this, Observer{
            stopRefresh()
            it.data?.let { it1 ->
                if (it1.isNotEmpty()) {
                    statusLayout.setStatus(LoadingLayout.Success)
                    if (page == 1)
                        adapter?.setNewData(it1)
                    else
                        adapter?.addData(it1)
                    page++
                } else {
                    // An empty first page shows the empty state, or the error message and the
                    // error state. An empty later page marks the end of the list, or a failed load.
                    if (page == 1) {
                        adapter?.setNewData(null)
                        if (it.errorMsg==null||it.errorMsg?.isEmpty() == true)
                            statusLayout.setStatus(LoadingLayout.Empty);
                        else {
                            showToast(it.errorMsg!!)
                            statusLayout.setStatus(LoadingLayout.Error)
                        }
                    } else if (it.errorMsg?.isNotEmpty() == true) {
                        showToast(it.errorMsg!!)
                        adapter?.loadMoreFail()
                    } else {
                        isEnd = true
                        adapter?.loadMoreComplete()
                    }
                }
            }
        })
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_shop_classify_list
    }

    override fun onLoadMoreRequested() {
        // page has already been advanced by the observer, so this requests the next unseen page.
        if (isEnd) adapter?.loadMoreEnd(true) else mViewModel.getClassifyList(home,sort,"",guid,page)
    }

    fun onRefresh(sort:String) {
        this.sort = sort
        ske.isVisible = true
        // The grid scrolls to the top and paging resets before the request, so the result replaces
        // the old list.
        rv.scrollToPosition(0)
        isEnd = false
        page = 1
        // When offline no request is made; the No_Network state is shown, and its reload button
        // calls onRefresh again.
        if (isNetworkAvailable(mContext)) {
            mViewModel.getClassifyList(home,sort,"",guid,page)
        } else {
            showToast(R.string.network_error)
            stopRefresh()
            statusLayout.setStatus(LoadingLayout.No_Network)
        }

    }
}
