/*
 * Shows notice categories as swipeable tabs, with one list page per category plus a leading
 * catch-all tab. initView builds the pager adapter, the tab navigator and the scroll bridge
 * between them, then calls autoRefresh. autoRefresh shows the loading state and asks the view
 * model for categories only when the network is up. The observer set in initData rebuilds the
 * category and page lists from the response and tells both adapters to redraw, or shows the error
 * state when the response is empty. That observer uses late-initialized fields set in initView, so
 * it must not fire before initView has run.
 */
package com.hrm.yyzj.ui.notify

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ck.baseresoure.view.LoadingLayout
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.model.bean.NotifyItemBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.fragment.LazyFragmentsPageAdapter
import com.hrm.yyzj.ui.fragment.NotifyListFragment
import kotlinx.android.synthetic.main.activity_notify_list.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 通知公告列表
 */
class NotifyListActivity : BaseVMActivity<NotifyViewModel>() {

    private lateinit var commonNavigator: CommonNavigator
    private lateinit var fragmentListAdapter: LazyFragmentsPageAdapter

    /**
     * Holds one page per entry of datas, in the same order; the tab navigator counts this list but
     * reads titles from datas by the same index.
     */
    var fragments: MutableList<Fragment> = ArrayList()

    /**
     * Holds the categories behind the tab titles; once data has loaded, index 0 is the catch-all
     * entry.
     */
    var datas: MutableList<NotifyItemBean> = ArrayList()


    override fun getLayoutResId(): Int {
        return R.layout.activity_notify_list
    }

    override fun providerVMClass(): Class<NotifyViewModel> {
        return NotifyViewModel::class.java
    }

    override fun initData() {
        super.initData()
        mViewModel.mNotifyClassifyData.observe(this) {
            if (!it.data.isNullOrEmpty()) {
                //有数据
                statusLayout.setStatus(LoadingLayout.Success)
                fragments.clear()
                datas.clear()
                // Puts a catch-all tab with an empty guid first, so its page gets an empty
                // category; for example, three categories from the server give four tabs and four
                // pages.
                datas.add(NotifyItemBean("", "", "", "", "全部", 0))
                datas.addAll(it.data)
                for (index in datas.indices) {
                    fragments.add(NotifyListFragment(datas[index].guid))
                }
                // Both adapters are notified after the lists are rebuilt, so the page count and
                // the tab count change together.
                fragmentListAdapter.notifyDataSetChanged()

                commonNavigator.notifyDataSetChanged()
            } else {
                //无数据
                statusLayout.setStatus(LoadingLayout.Error)
            }
        }
    }

    override fun initView() {
        super.initView()
        tv_title.text = "通知公告"
        tv_title.paint.isFakeBoldText = true

        back.click {
            finish()
        }

        fragmentListAdapter = LazyFragmentsPageAdapter(supportFragmentManager, fragments)
        mViewPager.adapter = fragmentListAdapter

        // Retrying from the error or no-network view runs the same load path as the first open.
        statusLayout.setOnReloadListener {
            autoRefresh()
        }
        statusLayout.setErrorText("暂无公告数据")

        commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Returns 0 until data arrives, so no tabs are built before the lists are filled.
                return if (fragments.isNullOrEmpty()) 0 else fragments.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val pagerTitleView = ColorTransitionPagerTitleView(this@NotifyListActivity)
                pagerTitleView.normalColor = resources.getColor(R.color.color_666666)
                pagerTitleView.selectedColor = resources.getColor(R.color.colorAccent)
                pagerTitleView.text = datas[index].name
                pagerTitleView.textSize = 14f
                // Tapping a tab moves the pager, and the pager's page listener below then moves
                // the indicator.
                pagerTitleView.click {
                    mViewPager.currentItem = index
                }
                return pagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(this@NotifyListActivity)
                // Draws a 2 dp line with 1 dp rounded ends, converted to pixels for this screen.
                linePagerIndicator.lineHeight = dp2px(this@NotifyListActivity, 2).toFloat()
                linePagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                linePagerIndicator.roundRadius = dp2px(this@NotifyListActivity, 1).toFloat()
                linePagerIndicator.setColors(resources.getColor(R.color.colorAccent))
                return linePagerIndicator
            }
        }
        magic.navigator = commonNavigator

        // Forwards every pager scroll event to the indicator, so the underline follows swipes as
        // well as tab taps.
        mViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                magic.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                magic.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magic.onPageSelected(position)
            }

        })

        autoRefresh()
    }

    private fun autoRefresh() {
        //加载中
        statusLayout.setStatus(LoadingLayout.Loading)
        // Without a network the request is skipped, and the layout switches straight from loading
        // to the no-network state.
        if (isNetworkAvailable(this)) {
            mViewModel.getNotifyClassify()
        } else {
            showToast(R.string.network_error)
            //网络错误
            statusLayout.setStatus(LoadingLayout.No_Network)
        }
    }
}
