/*
 * Builds the shop home screen as one RecyclerView of paged product floors with three header views
 * stacked above it: a banner carousel, a four-column grid of category tiles and a vertical list of
 * component pictures. onFragmentFirstVisible sets up every view and adapter, registers the
 * LiveData observers and starts a refresh. onRefresh resets paging and asks ScoreViewModel for the
 * banner, tiles, components and first floor page, and each observer fills its own adapter as
 * results arrive. Load-more requests the current page, which the floor observer advances after
 * each non-empty page, and an empty later page sets isEnd to stop further loading. Clicks on
 * banners, tiles and components open the web view, the category list or product detail, chosen by
 * the content of the link.
 */
package com.hrm.yyzj.ui.shop

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ck.baseresoure.view.LoadingLayout
import com.ck.baseresoure.view.indicator.ShopBannerIndicator
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.MyBannerAdapter
import com.hrm.yyzj.adapter.ProductHomeFloorListAdapter
import com.hrm.yyzj.adapter.ShopHomeComponentAdapter
import com.hrm.yyzj.adapter.ShopHomeEightTopAdapter
import com.hrm.yyzj.model.bean.BannerBean
import com.hrm.yyzj.model.bean.ShopHomeComponentBean
import com.hrm.yyzj.model.bean.Shop8TopDataEntity
import com.hrm.yyzj.model.bean.ShopHomeBean
import com.hrm.yyzj.ui.fragment.LazyFragment
import com.hrm.yyzj.ui.web.WebActivity
import com.hrm.yyzj.util.Utils
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.lastJumpActivityTime
import com.hrm.yyzj.setTitle
import com.youth.banner.Banner
import kotlinx.android.synthetic.main.fragment_shop_home.*

class ShopHomeFragment : LazyFragment<ScoreViewModel>(),
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    override fun layoutRes(): Int {
        return R.layout.fragment_shop_home
    }

    var currentTab: Int = 0
    var fragments = mutableListOf<Fragment>()

    override fun providerVMClass(): Class<ScoreViewModel> {
        return ScoreViewModel::class.java
    }

    lateinit var adapter: ProductHomeFloorListAdapter
    lateinit var adapterComponent: ShopHomeComponentAdapter
    lateinit var adapterEight: ShopHomeEightTopAdapter
    // Next floor page to request; onRefresh resets it to 1 and only a non-empty result advances
    // it, so page 1 replaces the list and later pages append to it.
    var page = 1
    // Set when a page after the first comes back empty; onLoadMoreRequested then reports the end
    // of loading instead of requesting again, until onRefresh clears it.
    private var isEnd: Boolean = false
    private lateinit var statusLayout: LoadingLayout
    // Original height of the empty view, read right after setEmptyView so onRefresh can restore it
    // after an empty first page has collapsed it to 0.
    private var emptyViewHeight = 0

    // Skips when the synthetic view is null or a refresh is already running, so reload taps and
    // the first load don't start overlapping refreshes.
    private fun autoRefresh() {
        if (refreshLayout != null && !refreshLayout.isRefreshing) {
            rv.scrollToPosition(0)
            refreshLayout.autoRefresh()
        }
    }

    // Runs on every floor result and on network failure; it ends both the pull spinner and the
    // adapter's load-more state, since either one may have started the request.
    private fun stopRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = false
        }
        adapter.loadMoreComplete()
    }

    /**
     * 轮播图
     */
    private lateinit var homeBannerAdapter: MyBannerAdapter

    var datasBanner = mutableListOf<BannerBean>()
    private lateinit var vp_roll: Banner<BannerBean, MyBannerAdapter>

    // Must run only once, because it creates the lateinit adapters and statusLayout that
    // stopRefresh, onRefresh and onLoadMoreRequested use, registers the observers and then
    // triggers the first refresh.
    private fun initViewTab() {
        val headerView = View.inflate(mContext, R.layout.layout_shop_home_header, null)
        //轮播图
        vp_roll = headerView.findViewById(R.id.vp_roll)
        vp_roll.setIndicator(ShopBannerIndicator(mContext))
        homeBannerAdapter = MyBannerAdapter(datasBanner)
        vp_roll.setAdapter(homeBannerAdapter)
        // Routing checks are case-insensitive and run in order: a link containing http always
        // opens the web view first, even if it also contains PBQ, and a link matching none of the
        // checks does nothing.
        homeBannerAdapter.setOnBannerListener { data, position ->
            if (!data.targetLink.isNullOrEmpty()) {
                if (data.targetLink.contains("http", true)) {
                    startActivity(
                        Intent(
                            mContext,
                            WebActivity::class.java
                        ).putExtra("url", data.targetLink).putExtra("title", data.title)
                    )
                } else if (data.targetLink.contains("PBQ", true)) {
                    // For PBQ links the whole link string is passed as the guid extra, with home
                    // set to true.
                    mContext.startActivity(
                        Intent(
                            mContext,
                            ClassifySortListActivity::class.java
                        )
                            .putExtra(
                                "guid",
                                data.targetLink
                            )
                            .putExtra("home", true)
                            .putExtra("title", data.title)
                    )
                } else if (data.targetLink.contains("KCP", true) || data.targetLink.contains(
                        "SCP",
                        true
                    )
                ) {
                    ProductDetailActivity.startActivity(
                        mContext,
                        data.targetLink
                    )
                }
            }
        }
        // These two plain RecyclerViews become header views inside rv; nested scrolling is turned
        // off below so that only the outer list scrolls.
        val componentHeader = RecyclerView(mContext)
        val componentHeaderEight = RecyclerView(mContext)
        rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        componentHeader.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        componentHeaderEight.layoutManager =
            GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false)
        componentHeader.isNestedScrollingEnabled = false
        componentHeaderEight.isNestedScrollingEnabled = false
        adapter = ProductHomeFloorListAdapter()
        adapterComponent = ShopHomeComponentAdapter(false)
        adapterEight = ShopHomeEightTopAdapter()
        // Component taps route by routeType: the external-link type opens WebActivity, and
        // otherwise a link containing PBQ opens the category list (case-sensitive here, unlike the
        // banner) and any other link is passed to product detail.
        adapterComponent.apply {
            bindToRecyclerView(componentHeader)
            onItemClickListener = object :
                ShopHomeComponentAdapter.OnItemHomeClickListener {
                override fun onClick(routeType: String, linkUrl: String, picTitle: String) {
                    if ("站外链接" == routeType) {
                        WebActivity.start(mContext, picTitle, linkUrl)
                    } else {
                        if (linkUrl.contains("PBQ")) {
                            mContext.startActivity(
                                Intent(
                                    mContext,
                                    ClassifySortListActivity::class.java
                                )
                                    .putExtra(
                                        "guid",
                                        linkUrl
                                    )
                                    .putExtra("home", true)
                                    .putExtra("title", picTitle)
                            )
                        } else {
                            ProductDetailActivity.startActivity(
                                mContext,
                                linkUrl
                            )
                        }
                    }
                }
            }
        }
        adapterEight.apply {
            bindToRecyclerView(componentHeaderEight)
            // Each tap disables the tile for 300 ms and runs the navigation only after that delay,
            // so fast repeated taps are dropped.
            setOnItemClickListener { _, view, i ->
                view.isEnabled = false
                view.postDelayed({
                    view.isEnabled = true
                    //直接跳转更多分类
                    if (i == data.size - 1) {
                        // The last position always holds the tile appended by the tile observer;
                        // the shared lastJumpActivityTime adds a second 300 ms guard on top of the
                        // disabled view.
                        val cutTime = System.currentTimeMillis()
                        if (cutTime - lastJumpActivityTime > 300) {
                            mContext.startActivity(
                                Intent(
                                    mContext,
                                    MoreClassifyActivity::class.java
                                )
                            )
                            lastJumpActivityTime = cutTime
                        }
                    } else {
                        // Every other tile passes its own code as guid and its title to the
                        // category list.
                        startActivity(
                            Intent(
                                mContext,
                                ClassifySortListActivity::class.java
                            )
                                .putExtra(
                                    "guid",
                                    adapterEight.data[i].code
                                )
                                .putExtra("home", true)
                                .putExtra(
                                    "title",
                                    adapterEight.data[i].title
                                )
                        )
                    }
                }, 300L)
            }
        }
        adapter.apply {
            bindToRecyclerView(rv)
            // setHeaderAndEmpty(true) keeps the header views visible together with the empty view.
            setHeaderAndEmpty(true)
            // The header order is banner, then tile grid, then component list, fixed by the order
            // of these addHeaderView calls.
            addHeaderView(headerView)
            componentHeaderEight.setBackgroundColor(Color.parseColor("#ffffff"))
            addHeaderView(componentHeaderEight)
            componentHeader.setBackgroundColor(Color.parseColor("#ffffff"))
            addHeaderView(componentHeader)
            setOnLoadMoreListener(this@ShopHomeFragment, rv)
            // The empty view is attached to rv's parent; its LoadingLayout is kept as
            // statusLayout, and its reload action restarts the refresh.
            setEmptyView(R.layout.list_status_layout, rv.parent as ViewGroup)
            emptyViewHeight = emptyView.layoutParams.height
            emptyView.findViewById<LoadingLayout>(R.id.status).apply {
                statusLayout = this
                setOnReloadListener {
                    autoRefresh()
                }
                setEmptyText(R.string.no_product)
                setEmptyImage(R.mipmap.icon_no_product)
            }
            setOnItemClickListener { _, view, position ->
                view.isEnabled = false
                view.postDelayed({
                    view.isEnabled = true
                }, 300L)

            }
        }
        refreshLayout.setOnRefreshListener(this)
        autoRefresh()
        // An error is toasted but the result is still handled. For example, page 1 with items
        // replaces the list and page becomes 2, an empty page 2 sets isEnd, and an empty page 1
        // clears the list and collapses the empty view to height 0.
        mViewModel.mUiFloorList.observe(this@ShopHomeFragment) {
            if (it.errorMsg != null) {
                showToast(it.errorMsg!!)
            }
            stopRefresh()
            if (it.data != null) {
                val bean = it.data as ShopHomeBean
                if (bean.data.isNotEmpty()) {
                    statusLayout.setStatus(LoadingLayout.Success)
                    if (page == 1) {
                        adapter.setNewData(bean.data)
                    } else {
                        adapter.addData(bean.data)
                    }
                    page++
                } else {
                    if (page == 1) {
                        adapter.setNewData(bean.data)
                        adapter.emptyView.layoutParams.height = 0
                    } else {
                        isEnd = true
                    }
                }
            }
        }
        // datasBanner is cleared and refilled, and null data leaves it empty, before it is handed
        // to setDatas. With 0 or 1 banners autoplay is stopped, and with 2 or more it is started.
        mViewModel.mShopBannerLiveData.observe(
            this@ShopHomeFragment
        ) {
            datasBanner.clear()
            (it.data as Collection<BannerBean>?)?.let { list -> datasBanner.addAll(list) }
            homeBannerAdapter.setDatas(datasBanner)
            if (datasBanner.size <= 1) {
                vp_roll.stop()
            } else {
                vp_roll.start()
            }
            // The status layout is set to success here even when the banner list is empty.
            statusLayout.setStatus(LoadingLayout.Success)
        }
        mViewModel.mYdPicLiveData.observe(
            this@ShopHomeFragment
        ) {
            // Null or empty component data leaves the previous list and padding as they were;
            // otherwise 20 dp of bottom padding separates the components from the floors.
            if (!it.data.isNullOrEmpty()) {
                adapterComponent.setNewData(it.data as MutableList<ShopHomeComponentBean>?)
                componentHeader.setPadding(0, 0, 0, Utils.dp2px(mContext, 20))
            }
        }
        mViewModel.mShopTop8LiveData.observe(
            this@ShopHomeFragment
        ) {
            // Keeps at most the first seven tiles and always appends one tile with empty fields,
            // so the grid shows at most eight. For example, 10 items become 7 plus the extra tile,
            // and 3 items become 4 tiles in total.
            if (!it.data.isNullOrEmpty()) {
                val shopTopDatas = ArrayList<Shop8TopDataEntity>()
                if (it.data!!.size > 7) {
                    shopTopDatas.addAll(it.data!!.subList(0, 7))
                } else {
                    shopTopDatas.addAll(it.data!!)
                }
                //显示更多分类的栏目
                shopTopDatas.add(
                    shopTopDatas.size,
                    Shop8TopDataEntity(
                        "",
                        "",
                        "",
                        "",
                        0,
                        "更多分类",
                        ""
                    )
                )
                // The 5 dp side padding is applied only once tile data has arrived.
                adapterEight.setNewData(shopTopDatas)
                componentHeaderEight.setPadding(
                    Utils.dp2px(mContext, 5),
                    0,
                    Utils.dp2px(mContext, 5),
                    0
                )
            }
        }
    }

    // Lazy first-visibility hook: it sets the title and builds the whole screen, so the adapters
    // and statusLayout exist only from this point on.
    override fun onFragmentFirstVisible() {
        setTitle(tv_title, "积分商城", true)
        initViewTab()
    }

    // Requests the page that the floor observer last advanced to; once isEnd is set, no further
    // request is made.
    override fun onLoadMoreRequested() {
        if (isEnd) {
            adapter.loadMoreEnd()
        } else {
            mViewModel.getHomeFloor(page)
        }
    }

    // Restores the empty view's height and resets paging before reloading; all four requests use
    // page 1, and the banner request passes a fixed string argument.
    override fun onRefresh() {
        adapter.emptyView.layoutParams.height = emptyViewHeight
        isEnd = false
        page = 1
        // Without a network connection no request is made: the spinner is stopped and the status
        // layout shows its no-network state.
        if (isNetworkAvailable(mContext)) {
            mViewModel.getShopBanner("[7,8,9]")
            mViewModel.getHomeEightTop(page)
            mViewModel.getHomeComponent(page)
            mViewModel.getHomeFloor(page)
        } else {
            showToast(R.string.network_error)
            stopRefresh()
            statusLayout.setStatus(LoadingLayout.No_Network)
        }
    }
}
