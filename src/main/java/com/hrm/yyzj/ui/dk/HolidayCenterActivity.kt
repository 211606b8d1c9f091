/*
 * Shows an approval center screen with four tabbed pages, each a HolidayCenterFragment built from
 * a title and its index. Tabs and pages stay in step both ways: tapping a tab title sets the
 * ViewPager's current item, and the pager's page change listener forwards scroll and selection
 * events to the MagicIndicator. The titles list drives both the fragment count and the navigator's
 * tab count, so adding a title adds a tab and a page together.
 */
package com.hrm.yyzj.ui.dk

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.fragment.HolidayCenterFragment
import com.hrm.yyzj.ui.fragment.LazyFragmentsPageAdapter
import kotlinx.android.synthetic.main.activity_holiday_center.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class HolidayCenterActivity:BaseVMActivity<DkViewModel>() {
    private lateinit var commonNavigator: CommonNavigator
    private lateinit var fragmentListAdapter: LazyFragmentsPageAdapter

    /**
     * The order here sets tab order, and each title's index is passed to the fragment at the
     * matching pager position.
     */
    var titles= mutableListOf("我发起的","待我审批","审批完成","抄送给我")
    var datas=mutableListOf<Fragment>()
    override fun providerVMClass(): Class<DkViewModel> = DkViewModel::class.java

    override fun getLayoutResId(): Int =R.layout.activity_holiday_center

    override fun onSaveInstanceState(outState: Bundle) {
        // Intentionally does not call super; no instance state is saved
    }
    override fun initView() {
        super.initView()
        tv_title.text="审批中心"
        tv_title.paint.isFakeBoldText=true
        back.click {
            finish()
        }

        // This appends to datas on every initView call; starting from an empty list, it yields
        // exactly one fragment per title.
        for (position in titles.indices){
            datas.add(HolidayCenterFragment(titles[position],position))
        }

        fragmentListAdapter = LazyFragmentsPageAdapter(supportFragmentManager, datas)
        mViewPager.adapter = fragmentListAdapter
        commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true)

        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }


            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinePagerIndicator(this@HolidayCenterActivity)
                // The line is 2dp tall with 1dp rounded corners, converted to pixels for this
                // screen's density, and wrap-content mode makes it as wide as the title text.
                indicator.lineHeight = dp2px(
                    this@HolidayCenterActivity,
                    2
                ).toFloat()
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.roundRadius = dp2px(
                    this@HolidayCenterActivity,
                    1
                ).toFloat()
                indicator.setColors(resources.getColor(R.color.colorAccent))
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val view = ColorTransitionPagerTitleView(
                    this@HolidayCenterActivity
                )
                // Title colors blend from the grey normal color to the accent color as the page
                // scrolls, matching the indicator line.
                view.normalColor = (resources.getColor(R.color.color_707279))
                view.selectedColor = (resources.getColor(R.color.colorAccent))
                view.text = titles.get(index)
                view.textSize = 14f
                view.click {
                    mViewPager.currentItem = index
                }
                return view
            }
        })
        magic.navigator = commonNavigator
        // Without these three forwarded callbacks the indicator would follow only taps, not
        // swipes.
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
    }


}
