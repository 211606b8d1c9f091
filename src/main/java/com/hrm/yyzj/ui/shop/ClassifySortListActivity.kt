/*
 * Shows goods lists for one or more classifications, one ClassifySortListFragment per ViewPager
 * page, under one sort key shared by the whole activity. initView reads intent extras and takes
 * one of two paths. When "home" is true it builds a single page and hides the tab strip. Otherwise
 * it builds one page per FirstClassifyBean and keeps a tab strip and the pager in step in both
 * directions. The three sort buttons rewrite the shared sort string and refresh the current page.
 * A page reached by swiping is refreshed only when it already shows items and its sort differs.
 */
package com.hrm.yyzj.ui.shop

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.FragmentListAdapter
import com.hrm.yyzj.click
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.FirstClassifyBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.fragment.ClassifySortListFragment
import com.hrm.yyzj.util.Utils
import kotlinx.android.synthetic.main.activity_classify_detail.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ClassifySortListActivity : BaseVMActivity<ScoreViewModel>() {

    /**
     * Pages in pager order; index i matches pager position i and, on the multi-page path, data[i].
     * Code elsewhere casts entries to ClassifySortListFragment, so only that type is added.
     */
    var fragments: MutableList<Fragment> = mutableListOf()

    override fun getLayoutResId(): Int {
        return R.layout.activity_classify_detail
    }


    override fun initView() {
        super.initView()

        // Single-page path: one fragment built from the "guid" extra with the flag true. No page
        // listener is attached and currentItem stays 0, so the sort buttons always refresh this
        // one page.
        if (intent.getBooleanExtra("home", false)) {
            tv_title.text = intent.getStringExtra("title")
            magic.visibility = View.GONE
            fragments.add(ClassifySortListFragment(intent.getStringExtra("guid"), true))
            viewPager.adapter = FragmentListAdapter(supportFragmentManager, fragments)
        } else {
            tv_title.text = intent.getStringExtra("title")
            // -1 is the fallback when the "position" extra is missing; the activity then closes
            // before any page is built.
            val position = intent.getIntExtra("position", -1)
            if (position == -1) {
                finish()
                return
            }
            val data: ArrayList<FirstClassifyBean>? =
                intent.getParcelableArrayListExtra("data")
            // A missing or empty bean list also closes the activity; past this check data is
            // non-null for the loop and the adapter below.
            if (data.isNullOrEmpty()) {
                finish()
                return
            }

            for (firstClassifyBean in data) {
                fragments.add(ClassifySortListFragment(firstClassifyBean.id, false))
            }
            viewPager.adapter = FragmentListAdapter(supportFragmentManager, fragments)
            // Opens on the tab the caller chose; e.g. position 2 with five beans shows the third
            // page.
            viewPager.currentItem = position
            val navigator = CommonNavigator(this)
            navigator.adapter = object : CommonNavigatorAdapter() {

                override fun getCount(): Int {
                    return if (data.isNullOrEmpty()) 0 else data.size
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    val indicator = LinePagerIndicator(this@ClassifySortListActivity)
                    // Line height of 2 dp and corner radius of 1 dp, converted to pixels through
                    // Utils.dp2px.
                    indicator.lineHeight = Utils.dp2px(this@ClassifySortListActivity, 2).toFloat()
                    indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    indicator.roundRadius = Utils.dp2px(this@ClassifySortListActivity, 1).toFloat()
                    indicator.setColors(resources.getColor(R.color.colorAccent))
                    return indicator
                }

                override fun getTitleView(context: Context?, position: Int): IPagerTitleView {
                    val simplePagerTitleView = object : SimplePagerTitleView(
                        this@ClassifySortListActivity
                    ) {
                        // The selected title is drawn bold and all others normal, on top of the
                        // colour switch between normalColor and selectedColor.
                        override fun onDeselected(index: Int, totalCount: Int) {
                            super.onDeselected(index, totalCount)
                            setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                        }

                        override fun onSelected(index: Int, totalCount: Int) {
                            super.onSelected(index, totalCount)
                            setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        }
                    }
                    simplePagerTitleView.normalColor =
                        resources.getColor(R.color.color_262626)
                    simplePagerTitleView.selectedColor =
                        resources.getColor(R.color.colorAccent)
                    simplePagerTitleView.text = data?.get(position)?.name
                    simplePagerTitleView.textSize = 15f
                    simplePagerTitleView.setOnClickListener(object :
                        View.OnClickListener {
                        // Click filter: the pager moves only when more than 300 ms have passed
                        // since the imported lastClickTime, or when the view is Checkable. E.g.
                        // taps at 1000 ms and 1200 ms: the second is dropped and lastClickTime
                        // stays 1000.
                        override fun onClick(v: View?) {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - lastClickTime > 300 || v is Checkable) {
                                lastClickTime = currentTimeMillis
                                viewPager.currentItem = position
                            }
                        }
                    })
                    return simplePagerTitleView
                }

            }

            magic.navigator = navigator
            // currentItem was set before any listener existed, so the strip is told the starting
            // page here to highlight the right tab.
            magic.onPageSelected(position)
            // Forwards each pager callback to the strip so its indicator follows swipes as well as
            // taps.
            viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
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

                    // Pages are refreshed lazily on arrival. A fragment with no adapter or an
                    // empty list is left alone. Otherwise it reloads only when its own sort
                    // differs from the activity's. E.g. sort set to Type.上新减序 on page 0, then a
                    // swipe to a loaded page 1 whose sort is "": page 1 reloads with Type.上新减序.
                    val fragment = fragments[position] as ClassifySortListFragment
                    if (fragment.adapter == null) {
                        return
                    }

                    if (fragment.adapter?.data?.isEmpty()!!) {
                        return
                    }

                    if (fragment.sort != sort) {
                        fragment.onRefresh(sort)
                    }
                }


            })
        }

        back.click {
            finish()
        }
        ll_default.click {
            // Default button: does nothing when the sort is already blank. Otherwise it clears the
            // sort, highlights only the default label, resets both arrow icons and reloads the
            // current page.
            if (sort.isBlank()) {
                return@click
            }

            sort = ""
            tv_default.setTextColor(resources.getColor(R.color.colorAccent))
            tv_default.paint.isFakeBoldText = true
            tv_new.paint.isFakeBoldText = false
            tv_price.paint.isFakeBoldText = false
            tv_new.setTextColor(resources.getColor(R.color.color_262626))
            tv_price.setTextColor(resources.getColor(R.color.color_262626))
            iv_new.setImageResource(R.mipmap.icon_sort_default)
            iv_price.setImageResource(R.mipmap.icon_sort_default)
            (fragments[viewPager.currentItem] as ClassifySortListFragment).onRefresh(sort)
        }

        // New-items button cycles its key: blank or any price key gives Type.上新减序 with the down
        // icon, Type.上新减序 gives Type.上新增序 with the up icon, and Type.上新增序 goes back to Type.上新减序.
        // The price icon is reset and the current page always reloads.
        ll_new.click {

            tv_default.paint.isFakeBoldText = false
            tv_new.paint.isFakeBoldText = true
            tv_price.paint.isFakeBoldText = false
            tv_default.setTextColor(resources.getColor(R.color.color_262626))
            tv_new.setTextColor(resources.getColor(R.color.colorAccent))
            tv_price.setTextColor(resources.getColor(R.color.color_262626))
            iv_price.setImageResource(R.mipmap.icon_sort_default)

            if (sort.isBlank()) {
                sort = Type.上新减序.toString()
                iv_new.setImageResource(R.mipmap.icon_sort_down)
            } else {
                if (Type.上新减序.toString() == sort) {
                    sort = Type.上新增序.toString()
                    iv_new.setImageResource(R.mipmap.icon_sort_up)
                } else {
                    sort = Type.上新减序.toString()
                    iv_new.setImageResource(R.mipmap.icon_sort_down)
                }
            }

            (fragments[viewPager.currentItem] as ClassifySortListFragment).onRefresh(sort)
        }

        // Price button mirrors the new-items button with Type.积分减序 and Type.积分增序: first tap or a
        // switch from the other key sorts down, repeated taps alternate up and down, and the
        // new-items icon is reset.
        ll_price.click {

            tv_default.paint.isFakeBoldText = false
            tv_new.paint.isFakeBoldText = false
            tv_price.paint.isFakeBoldText = true
            tv_default.setTextColor(resources.getColor(R.color.color_262626))
            tv_new.setTextColor(resources.getColor(R.color.color_262626))
            iv_new.setImageResource(R.mipmap.icon_sort_default)
            tv_price.setTextColor(resources.getColor(R.color.colorAccent))

            if (sort.isBlank()) {
                sort = Type.积分减序.toString()
                iv_price.setImageResource(R.mipmap.icon_sort_down)
            } else {
                if (Type.积分减序.toString() == sort) {
                    sort = Type.积分增序.toString()
                    iv_price.setImageResource(R.mipmap.icon_sort_up)
                } else {
                    sort = Type.积分减序.toString()
                    iv_price.setImageResource(R.mipmap.icon_sort_down)
                }
            }

            (fragments[viewPager.currentItem] as ClassifySortListFragment).onRefresh(sort)
        }

    }

    /**
     * Tells BaseVMActivity which ViewModel class to create for this screen.
     */
    override fun providerVMClass(): Class<ScoreViewModel> {
        return ScoreViewModel::class.java
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Instance state is deliberately not saved.
    }

    /**
     * Either "" for the default order or the toString of a Type constant, which for an enum is the
     * constant's name. onRefresh receives this string and it is compared with each fragment's
     * sort.
     */
    var sort: String = ""

    /**
     * Only the names of these constants are used, as the sort keys stored in sort; the two buttons
     * pair them off as a down key and an up key.
     */
    enum class Type {
        上新增序, 上新减序, 积分增序, 积分减序
    }


}
