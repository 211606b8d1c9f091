/*
 * Shows the home categories as a vertical list with a tab strip above it that follows the scroll
 * position. Rows come from homeClassifyListDB and are reloaded whenever a home_category_onrefresh
 * event arrives. Scrolling adds each dy to rvDy and selects the tab matching the first visible
 * row. Tapping a tab selects it and, when the content below is long enough, smooth scrolls through
 * a custom layout manager that stops with the target row's top at the list's top. Tab clicks
 * estimate row offsets from two fixed row heights rather than measuring the rows.
 */
package com.hrm.yyzj.ui.home

import android.content.Context
import android.graphics.PointF
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.CategoryListAdapter
import com.hrm.yyzj.click
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.homeClassifyListDB
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.model.bean.HomeClassifyBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.util.Constants.Companion.HOME_CATEGORY_NAME
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_category_list.*
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 首页分类列表
 */
class CategoryListActivity : BaseVMActivity<BaseViewModel>() {
    /**
     * Sum of every dy the scroll listener receives, used as the list's total scroll offset in
     * pixels; nothing resets it, including a data refresh.
     */
    var rvDy = 0; // 用来计算整个页面滑动的距离  用来方便自定义indicator点击时跳转item
    lateinit var adapterList: CategoryListAdapter
    /**
     * Backing list handed to the adapter; a refresh clears and refills this same list object.
     */
    var datas = mutableListOf<HomeClassifyBean>()
    /**
     * Estimated total height in pixels of the five rows, recomputed on every tab click.
     */
    var heightContent: Int = 0
    /**
     * Pixel heights assumed for a tall row (193dp) and a short row (114dp), set in initView and
     * read only by the tab click estimates.
     */
    var twoLineHeight: Int =0
    var oneLineHeight: Int =0

    override fun getLayoutResId(): Int {
        return R.layout.activity_category_list
    }

    override fun providerVMClass(): Class<BaseViewModel>  = BaseViewModel::class.java

    override fun initData() {
        super.initData()
        // Observes with this activity as lifecycle owner; each event replaces the rows with the
        // current homeClassifyListDB contents, and the !! throws if that is null.
        LiveEventBus.get<Any>("home_category_onrefresh").observe(this, Observer {
            datas.clear()
            datas.addAll(homeClassifyListDB!!)
            adapterList.setNewData(datas)
        })
    }

    override fun initView() {
        super.initView()
        tv_title.text = "全部"
        tv_title.paint.isFakeBoldText = true
        back.click { finish() }
        adapterList = CategoryListAdapter()
        //自定义的LinearLayoutManager，用于实现点击自定义indicator时跳转置顶的效果
        val layoutManager = LinearLayoutManagerWithSmoothScroller(this)
        // Lets the tab strip be switched by index without a pager, from both the scroll listener
        // and tab clicks.
        val magicHelper = FragmentContainerHelper(magic)

        rv.setLayoutManager(layoutManager)
        adapterList.bindToRecyclerView(rv)
        // Initial rows; homeClassifyListDB must be non-null here or the !! throws.
        datas.addAll(homeClassifyListDB!!)
        adapterList.setNewData(datas)
        // dp2px converts to pixels so these heights share units with rvDy and measuredHeight.
        twoLineHeight = dp2px(this, 193)
        oneLineHeight = dp2px(this, 114)
        adapterList.calculateHeightListener = object : CategoryListAdapter.CalculateHeightListener{
            override fun getHeight(position: Int, oneLineHeight: Int, twoLineHeight: Int) {
            }

        }

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                rvDy += dy //因recycerView卡顿时scrollY=0，所以在此纪录整个位移的dy
                // The first visible adapter position is used directly as the tab index, so row i
                // is paired with tab i.
                val firstPosition = layoutManager.findFirstVisibleItemPosition();
                magicHelper.handlePageSelected(firstPosition, true);
            }
        })

        var commonNavigator = CommonNavigator(this);
        commonNavigator.adapter = object :CommonNavigatorAdapter(){
            override fun getCount(): Int {
                // One tab per entry of HOME_CATEGORY_NAME, whatever the number of rows in the
                // adapter.
                return HOME_CATEGORY_NAME.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(this@CategoryListActivity)
                indicator.lineHeight = dp2px(this@CategoryListActivity, 2).toFloat()
                // MODE_WRAP_CONTENT makes the underline as wide as the title text.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.roundRadius = dp2px(this@CategoryListActivity, 1).toFloat()
                indicator.setColors(resources.getColor(R.color.colorAccent))
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitle = ColorTransitionPagerTitleView(this@CategoryListActivity)
                commonPagerTitle.setNormalColor(resources.getColor(R.color.color_666666))
                commonPagerTitle.setSelectedColor(resources.getColor(R.color.colorAccent))
                commonPagerTitle.setText(HOME_CATEGORY_NAME[index])
                commonPagerTitle.textSize = 14f
                commonPagerTitle.click {
                        magicHelper.handlePageSelected(index,true)
                        // Reads the first row's categoryArray, so a click needs at least one row.
                        // Five or more entries selects the layout with two tall rows, otherwise
                        // one tall row; at 193dp and 114dp that is 2*193+3*114 = 728dp versus
                        // 193+4*114 = 649dp.
                        if (adapterList.data[0].categoryArray.size >= 5){
                            heightContent = twoLineHeight*2 + oneLineHeight*3
                        }else{
                            heightContent = twoLineHeight + oneLineHeight*4
                        }
                        // Each branch sums the heights above the target row and scrolls only if
                        // the remaining scroll distance, heightContent minus rvDy minus the
                        // visible height, can bring that row's top to the list's top. rvDy is
                        // subtracted on both sides, so the test reduces to offset <= heightContent
                        // - measuredHeight. Indexes above 4 only move the tab marker.
                        when(index){
                            // The first row can always reach the top, so index 0 scrolls with no
                            // check.
                            0->rv.smoothScrollToPosition(index)
                            1->{
                                if (adapterList.data[0].categoryArray.size >= 5){
                                        // Example at 193dp/114dp with a 500dp list: 193 <= 728 -
                                        // 500 = 228, so it scrolls; with a 600dp list, 193 > 128
                                        // and the list stays put.
                                        if (twoLineHeight - rvDy <= heightContent - (rvDy + rv.measuredHeight)){
                                        rv?.smoothScrollToPosition(index)
                                }//因不够一个item Top距离最多只能滚动到这个item Bottom距离处
                                }else{
                                    if (oneLineHeight - rvDy <= heightContent - (rvDy + rv.measuredHeight)){
                                        rv?.smoothScrollToPosition(index)
                                    }//因不够一个item Top距离最多只能滚动到这个item Bottom距离处
                                }
                            }
                            2->{
                                if (adapterList.data[0].categoryArray.size >= 5){
                                    // Row 2 starts after tall row 0 and short row 1: 193 + 114 =
                                    // 307dp.
                                    if (twoLineHeight +oneLineHeight- rvDy <= heightContent - (rvDy + rv.measuredHeight)){
                                        rv?.smoothScrollToPosition(index)
                                    }//因不够一个item Top距离最多只能滚动到这个item Bottom距离处
                                }else{
                                    // With fewer than five entries rows 0 and 1 are both short, so
                                    // row 2 starts at 2*114 = 228dp.
                                    if (oneLineHeight*2 - rvDy <= heightContent - (rvDy + rv.measuredHeight)){
                                        rv?.smoothScrollToPosition(index)
                                    }//因不够一个item Top距离最多只能滚动到这个item Bottom距离处
                                }

                            }
                            3->{
                                if (adapterList.data[0].categoryArray.size >= 5){
                                    // Row 3 starts after rows 0 to 2, two tall and one short:
                                    // 2*193 + 114 = 500dp.
                                    if (twoLineHeight*2 + oneLineHeight- rvDy <= heightContent - (rvDy + rv.measuredHeight)){
                                        rv?.smoothScrollToPosition(index)
                                    }//因不够一个item Top距离最多只能滚动到这个item Bottom距离处
                                }else{
                                    if (twoLineHeight + oneLineHeight*2 - rvDy <= heightContent - (rvDy + rv.measuredHeight)){
                                        rv?.smoothScrollToPosition(index)
                                    }//因不够一个item Top距离最多只能滚动到这个item Bottom距离处
                                }
                            }
                            4->{
                                if (adapterList.data[0].categoryArray.size >= 5){
                                    // Row 4 starts after every other row, so heightContent minus
                                    // this offset is its own short height; the test passes only
                                    // when the visible list is no taller than 114dp.
                                    if (twoLineHeight*2 + oneLineHeight*2 - rvDy <= heightContent - (rvDy + rv.measuredHeight)){
                                        rv?.smoothScrollToPosition(index)
                                    }//因不够一个item Top距离最多只能滚动到这个item Bottom距离处
                                }else{
                                    if (twoLineHeight + oneLineHeight*3 - rvDy <= heightContent - (rvDy + rv.measuredHeight)){
                                        rv?.smoothScrollToPosition(index)
                                    }//因不够一个item Top距离最多只能滚动到这个item Bottom距离处
                                }
                            }
                        }

                }
                return commonPagerTitle
            }
    }
        // Attaching the navigator builds the tab views from the adapter above.
        magic.navigator = commonNavigator
    }

    //滑动到置顶效果
    class LinearLayoutManagerWithSmoothScroller  : LinearLayoutManager {
        /**
         * Always vertical and never reversed.
         */
        constructor(context: Context?) : super(context,RecyclerView.VERTICAL,false) {
        }
        /**
         * Reached through RecyclerView.smoothScrollToPosition. It swaps the default scroller for
         * one that snaps to the top, so tab clicks leave the row's top at the list's top rather
         * than just bringing the row into view.
         */
        override fun smoothScrollToPosition(recyclerView: RecyclerView,
                state: RecyclerView.State?, position: Int) {
            val smoothScroller: RecyclerView.SmoothScroller = TopSnappedSmoothScroller(recyclerView.context)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }

        inner class  TopSnappedSmoothScroller(context: Context?) :
            LinearSmoothScroller(context) {
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // Delegates to the outer layout manager, which supplies the direction toward the
                // target position.
                return this@LinearLayoutManagerWithSmoothScroller.computeScrollVectorForPosition(targetPosition)
            }

            override fun getVerticalSnapPreference(): Int {
                // SNAP_TO_START lines the target row's top edge up with the list's top edge,
                // whichever way the list scrolls.
                return SNAP_TO_START
            }
        }
    }

}
