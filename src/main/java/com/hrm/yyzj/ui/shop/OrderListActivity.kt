/*
 * Builds a tabbed order-list screen. Six titles and six OrderListFragment pages are created in
 * matching order, handed to a LazyFragmentsPageAdapter and linked to the tab indicator through
 * initTab. The page shown first comes from the "index" extra.
 */
package com.hrm.yyzj.ui.shop

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.databinding.ActivityOrderListBinding
import com.hrm.yyzj.initTab
import com.hrm.yyzj.model.bean.PickText
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.fragment.LazyFragmentsPageAdapter
import com.hrm.yyzj.ui.fragment.OrderListFragment

class OrderListActivity : BaseVMActivity<ScoreViewModel>()  {
    private lateinit var binding: ActivityOrderListBinding
    /**
     * Tab titles. Entry i must label page i in mFragments, so both lists are filled in the same
     * order.
     */
    private val mTitles = mutableListOf<TitleData>()
    private val mFragments:MutableList<Fragment> = mutableListOf()
    // Instance state is deliberately not saved.
    override fun onSaveInstanceState(outState: Bundle) {
    }
    override fun getLayoutResId(): Int {
        return R.layout.activity_order_list
    }

    override fun initView() {
        super.initView()
        binding = bindVDB()
        binding.titleBar.tvTitle.text="我的订单"
        binding.titleBar.back.click {
            finish()
        }
        mTitles.add(TitleData("全部"))
        mTitles.add(TitleData("待确认"))
        mTitles.add(TitleData("待收货"))
        mTitles.add(TitleData("已完成"))
        mTitles.add(TitleData("待取消"))
        mTitles.add(TitleData("已取消"))
        // Each page gets its own status argument, starting at -1 for the first tab and counting up
        // by one per tab.
        mFragments.add(OrderListFragment.newInstance(-1))
        mFragments.add(OrderListFragment.newInstance(0))
        mFragments.add(OrderListFragment.newInstance(1))
        mFragments.add(OrderListFragment.newInstance(2))
        mFragments.add(OrderListFragment.newInstance(3))
        mFragments.add(OrderListFragment.newInstance(4))
        binding.mViewPager.adapter = LazyFragmentsPageAdapter(supportFragmentManager, mFragments)
        binding.magic.initTab(this, binding.mViewPager, mTitles)
        // Callers pick the starting tab with "index". Without it, the first tab (position 0) is
        // shown.
        binding.mViewPager.currentItem=intent.getIntExtra("index",0)
    }
    override fun providerVMClass(): Class<ScoreViewModel> = ScoreViewModel::class.java

    /**
     * Wraps a title so it can be passed where PickText is expected, exposing the text through
     * string.
     */
    data class TitleData(val text: String) : PickText {
        override val string: String
            get() = text
    }
}
