/*
 * Provides the month-paging helpers shared by the attendance screens, which map a page index to a
 * year and month from startYear through endYear. Also shows monthly attendance statistics, with
 * one FywStatisticMonthView per ViewPager page. Each page loads its month and, while it is the
 * selected month, fills the totals panel. Tapping a day with clock data calls
 * DkViewModel.getDayTj, and the mDayTjModel observer fills the day panel, whose rows open
 * AlarmClockDayDetailActivity. The pager height follows each month's calendar rows, a wheel dialog
 * jumps to any month, and pull-to-refresh reloads the visible one.
 */
package com.hrm.yyzj.ui.dk

import android.view.View
import androidx.viewpager.widget.ViewPager
import java.util.Calendar

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter

import com.ck.baseresoure.view.dialog.BaseDialog
import com.ck.baseresoure.view.wheel.adapter.ArrayWheelAdapter
import com.ck.baseresoure.view.wheel.view.WheelView
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.DayTjAdapter
import com.hrm.yyzj.model.bean.DkTjCalendarBean
import com.hrm.yyzj.model.bean.MonthTjBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.FywStatisticMonthView
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.fillZero
import com.hrm.yyzj.getMaxDayByYearMonth
import com.hrm.yyzj.getScreenHeight
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.lastClickTime

import kotlinx.android.synthetic.main.activity_statistic.*

import java.text.SimpleDateFormat

import kotlin.math.roundToInt

/**
 * --------------------------
 * 全局配置
 * --------------------------
 */


/**
 * 每条item的高度
 */
var mItemHeightDP = 48
/**
 * 开始年
 */
var startYear = 2016

/**
 * Read once when this top-level code is initialized, to compute endYear.
 */
private val calendar = Calendar.getInstance()
/**
 * 结束年
 */
var endYear = calendar.get(Calendar.YEAR) + 1


/**
 * One page per month, from January of startYear to December of endYear. With endYear − startYear =
 * 10, that is 11 × 12 = 132 pages.
 */
fun getMonthCount(): Int {
    return (endYear - startYear + 1) * 12
}


/**
 * Uses integer division: indices 0 to 11 are startYear, 12 to 23 the next year, and so on.
 */
fun getYearFromIndex(index: Int): Int {
    return startYear + index / 12
}


/**
 * Returns 1 to 12. Index 26 gives 26 % 12 + 1 = 3.
 */
fun getMonthFromIndex(index: Int): Int {
    return index % 12 + 1
}


/**
 * Inverse of the two functions above for months 1 to 12: year startYear + 2 and month 3 give 2 ×
 * 12 + 2 = 26. No range check is made.
 */
fun getIndexFromYearAndMonth(year: Int, month: Int): Int {
    return (year - startYear) * 12 + month - 1
}


/**
 * The page viewPager shows now: the child that is not a decor view and whose page position is the
 * current item, or null while that page is not laid out.
 */
fun ViewPager.getCurrentView(viewPager: ViewPager): View? {
    // ViewPager.LayoutParams keeps each page's position in a non-public field, so it is read by
    // reflection. getDeclaredField throws if that field is absent.
    val positionField = ViewPager.LayoutParams::class.java.getDeclaredField("position")
    positionField.isAccessible = true
    for (i in 0 until viewPager.childCount) {
        val child = viewPager.getChildAt(i)
        val layoutParams = child.layoutParams as ViewPager.LayoutParams
        // Decor children are skipped because they are not pages.
        if (!layoutParams.isDecor && positionField.getInt(layoutParams) == viewPager.currentItem) {
            return child
        }
    }
    return null
}


/**
 * currentYear/currentMonth is the selected month. hasTjData records whether that month has
 * statistics, so a tap on a day without data can fall back to the right panel. detailDate is the
 * last tapped day, reused by the day observer and the detail screen.
 */
class ClockStatisticActivity : BaseVMActivity<DkViewModel>(), SwipeRefreshLayout.OnRefreshListener {

    private var calendar: Calendar = Calendar.getInstance()
    private var currentYear = calendar.get(Calendar.YEAR)
    private var currentMonth = calendar.get(Calendar.MONTH) + 1
    private var vpHeight = 0
    private lateinit var statisticAdapter: StatisticAdapter
    private lateinit var cityView: WheelView
    private lateinit var provinceView: WheelView

    private val monthRange = listOf(
            "01月", "02月", "03月", "04月", "05月", "06月", "07月", "08月", "09月", "10月", "11月", "12月"
    )
    private var yearRange = mutableListOf<String>()
    var datas: List<DkTjCalendarBean> = ArrayList()

    /**
     * Built in initView from the intent as "year-month-day" and passed to every page's load
     * together with its month.
     */
    private var day: String? = null
    private var hasTjData = false
    private lateinit var dayTjAdapter: DayTjAdapter
    private var detailDate: String = ""
    private var time: String = ""
    private var format = SimpleDateFormat("yyyy-MM-dd")

    /**
     * The footer has three panels: cl_month_tj, cl_day_tj and cl_no_tj. This method and the three
     * below each set one combination of them.
     */
    private fun dayShowData() {
        cl_month_tj.visibility = View.GONE
        cl_day_tj.visibility = View.VISIBLE
        cl_no_tj.visibility = View.GONE
    }

    /**
     * has picks the month panel or the no-data panel and is stored in hasTjData. A null data fills
     * every total with the "0" defaults.
     */
    fun fillMonthViewData(has: Boolean, data: MonthTjBean?) {
        if (has) {
            hasTjData = true
            monthShowData()
        } else {
            hasTjData = false
            noMonthData()
        }

        if (data == null) {
            fillStatisticsData()
        } else {
            // Fields are passed explicitly, so a null field reaches fillStatisticsData as null
            // rather than taking the "0" default.
            fillStatisticsData(data.attendanceDays, data.avgWorkHours, data.lateTimes, data.earlyLeaveTimes, data.notClockTimes, data.overtimeHours)
        }
    }

    private fun fillStatisticsData(attendanceDays: String? = "0", avgWorkHours: String? = "0", lateTimes: String? = "0",
                                   earlyLeaveTimes: String? = "0", notClockTimes: String? = "0", overtimeHours: String? = "0") {
        tv_des.text = "您的" + currentYear + "年" + currentMonth.fillZero() + "月月度统计"

        tv_day.text = attendanceDays + "天"
        tv_times.text = avgWorkHours + "小时"

        tv_lates.text = lateTimes + "次"
        tv_early.text = earlyLeaveTimes + "次"
        tv_not.text = notClockTimes + "次"
        tv_over.text = overtimeHours + "小时"

    }

    private fun initDatas() {
        // One observer serves every day-record load started by itemClick. It re-highlights
        // detailDate on the visible month page before filling the panel.
        mViewModel.mDayTjModel.observe(this, Observer {
            //定位日期
            (viewPager.getCurrentView(viewPager) as? FywStatisticMonthView)?.setDaySelected(detailDate)
            if (!it.showDialog) dismissLoading()
            if (it.errorMsg != null) {
                showToast(it.errorMsg ?: "")
            }
            it.mDayRecordBean?.apply {
                // An empty or null clockList shows the day panel together with the no-data panel
                // and clears the list.
                if (clockList == null || clockList!!.isEmpty()) {//无打卡数据
                    noDayData()
                    dayTjAdapter.setNewData(listOf())
                } else {
                    dayShowData()
                    dayTjAdapter.setNewData(it.mDayRecordBean?.clockList)
                }
                // Only the exact text 未排班 hides the shift and hours labels. Any other value,
                // including null, shows them.
                if ("未排班" == shift) {//未排班
                    tv_ban.visibility = View.GONE
                    tv_today_times.visibility = View.GONE
                } else {
                    tv_ban.visibility = View.VISIBLE
                    tv_today_times.visibility = View.VISIBLE
                    tv_ban.text = "班次信息：${shift}"
                    tv_today_times.text = "今日工时：${workHours}"
                }
            }
        })
    }

    private fun initWheelView() {
        // Each tap builds a new dialog and rebinds cityView and provinceView to its wheels.
        tv_time.setOnClickListener {
            val contentView = LayoutInflater.from(this@ClockStatisticActivity).inflate(R.layout.chooseaddress, null)
            val show = BaseDialog.with(this)
                    .setAnimation(R.style.BottomShow)
                    .setView(contentView)
                    .setHeight(getScreenHeight(this))
                    .setWidth(getScreenWidth(this))
                    .create().show()

            cityView = contentView.findViewById(R.id.cityView)
            provinceView = contentView.findViewById(R.id.provinceView)

            cityView.visibility = View.VISIBLE

            var tv_sure = contentView.findViewById<TextView>(R.id.btn_save)
            var tv_cancle = contentView.findViewById<TextView>(R.id.btn_cancle)
            tv_cancle.setOnClickListener {
                show?.dismiss()
            }
            var tv_title = contentView.findViewById<TextView>(R.id.tv_address)

            tv_sure.setOnClickListener {
                show?.dismiss()
                // Labels are split on 年 and 月 and parsed, so "03月" becomes 3.
                currentYear = yearRange[provinceView.currentItem].split("年")[0].toInt()
                currentMonth = monthRange[cityView.currentItem].split("月")[0].toInt()
                tv_time.text = "${yearRange[provinceView.currentItem]}${monthRange[cityView.currentItem]}"
                time = "${currentYear}-${currentMonth}"
                // setCurrentItem fires onPageSelected only when the index changes. The title and
                // time are therefore set here directly, so they update either way.
                viewPager.setCurrentItem(getIndexFromYearAndMonth(currentYear, currentMonth), false)

            }

            provinceView.isCyclic = false
            provinceView.setBackgroundColor(provinceView.resources.getColor(R.color.white))
            val list = yearRange

            val yearAdapter = ArrayWheelAdapter(list)
            provinceView.adapter = yearAdapter
            // Selects the entry that contains currentYear as text.
            list.forEachIndexed { index, s ->
                if (s.contains("$currentYear")) {
                    provinceView.currentItem = index
                }
            }
            val s = yearRange[provinceView.currentItem]
            tv_title.text = "${s}${monthRange[cityView.currentItem]}"
            provinceView.setOnItemSelectedListener {
                tv_title.text = "${yearRange[it]}${monthRange[cityView.currentItem]}"
            }

            cityView.isCyclic = false
            cityView.setBackgroundColor(cityView.resources.getColor(R.color.white))
            val monthList = monthRange
            val monthAdapter: ArrayWheelAdapter<String> = ArrayWheelAdapter(monthList)
            cityView.adapter = monthAdapter

            monthList.forEachIndexed { index, s ->
                if (s.contains("${currentMonth.fillZero()}")) {
                    cityView.currentItem = index
                }
            }
            // Rewritten once the month wheel has its adapter and selection, so the preview shows
            // the chosen month.
            tv_title.text = "${yearRange[provinceView.currentItem]}${monthRange[cityView.currentItem]}"

            cityView.setOnItemSelectedListener {
                tv_title.text = "${yearRange[provinceView.currentItem]}${monthRange[it]}"
            }


        }
    }

    private fun initfootView() {
        rv_day.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        dayTjAdapter = DayTjAdapter()
        dayTjAdapter.bindToRecyclerView(rv_day)
        // Disables the tapped view for 300 ms against repeat taps. The detail screen opens after
        // the delay and reads the row at position from the adapter's data at that moment.
        dayTjAdapter.setOnItemClickListener { _, v, position ->
            v.isEnabled = false
            v.postDelayed({
                v.isEnabled = true
                startActivity(Intent(this@ClockStatisticActivity, AlarmClockDayDetailActivity::class.java).apply {
                    putExtra("address", dayTjAdapter.data[position].location)
                    putExtra("range", dayTjAdapter.data[position].isInRange)
                    putExtra("remark", dayTjAdapter.data[position].remark)
                    putExtra("pic", dayTjAdapter.data[position].imageUrl)
                    // Joins the tapped day detailDate and the row's clockTime with a space.
                    putExtra("time", "$detailDate ${dayTjAdapter.data[position].clockTime}")
                })

            }, 300)
        }

        // All three panels start hidden until a month result or a day tap chooses one.
        cl_month_tj.visibility = View.GONE
        cl_day_tj.visibility = View.GONE
        cl_no_tj.visibility = View.GONE
    }

    fun itemClick(has: Boolean, date: String?, week: String?) {
        tv_today.text = currentYear.toString() + "年" + currentMonth.fillZero() + "月" + date + "日  星期" + week

        // Builds the request date from the selected year, the month passed through fillZero, and
        // the date text as the page gave it.
        detailDate = currentYear.toString() + "-" + currentMonth.fillZero() + "-" + date
        // A day with clock data starts a request, and its result arrives in the mDayTjModel
        // observer. Otherwise the footer returns to the month panel or the no-data panel,
        // according to hasTjData.
        if (has) {//打卡数据
            showLoading("请稍候...", true)
            mViewModel.getDayTj(detailDate, personId)

        } else {
            if (hasTjData) {
                monthShowData()
            } else {
                noMonthData()
            }
        }
    }

    private fun monthShowData() {
        cl_month_tj.visibility = View.VISIBLE
        cl_day_tj.visibility = View.GONE
        cl_no_tj.visibility = View.GONE
    }

    private fun noDayData() {
        cl_month_tj.visibility = View.GONE
        cl_day_tj.visibility = View.VISIBLE
        cl_no_tj.visibility = View.VISIBLE
    }

    private fun noMonthData() {
        cl_month_tj.visibility = View.GONE
        cl_day_tj.visibility = View.GONE
        cl_no_tj.visibility = View.VISIBLE
    }

    /**
     * Creates one FywStatisticMonthView per month page on demand, with one neighbour kept on each
     * side.
     */
    inner class StatisticAdapter : PagerAdapter() {
        var currentView: FywStatisticMonthView? = null

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as? View)
        }

        override fun getCount(): Int = getMonthCount()

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = FywStatisticMonthView(this@ClockStatisticActivity)
            view.itemClick { hasList, date, week ->
                this@ClockStatisticActivity.itemClick(hasList, date, week)

            }
            // The callback fills the totals only while this page's month is selected, and it
            // clears the page's day selection so the footer shows month totals.
            view.setYearAndMonth(getYearFromIndex(position), getMonthFromIndex(position), { has, tjData ->
                if (view.currentYear == currentYear && view.currentMonth == currentMonth) {
                    runOnUiThread {
                        this@ClockStatisticActivity.fillMonthViewData(has, tjData)
                        view.clearSelected()
                    }
                }
            }, day)
            container.addView(view)
            return view
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            // Holds the page the pager last made primary, or null for an object that is not a
            // statistics month view.
            currentView = `object` as? FywStatisticMonthView
        }

        /**
         * instantiateItem returns the view itself as the key, so an identity check is enough.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean = any === view
    }

    /**
     * Scrolls the content to the top on the next frame, then starts a refresh only if none is
     * running.
     */
    private fun showLoad() {
        if (refreshLayout != null && !refreshLayout.isRefreshing) {
            scroll_view.post {
                scroll_view.fullScroll(View.FOCUS_UP)
            }
            refreshLayout.autoRefresh()
        }
    }

    fun stopRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing) {
            refreshLayout.setRefreshing(false)
        }
    }

    /**
     * A failed request reported by the base class also ends any running pull-to-refresh.
     */
    override fun getDataError() {
        super.getDataError()
        stopRefresh()
    }

    /**
     * 根据年月计算viewpager高度
     */
    fun getVPHeightFromYearMonth(year: Int, month: Int): Int {
        val date = format.parse("$year-$month-1")
        val calendar = Calendar.getInstance()
        calendar.time = date
        //每月第一天前的空白天数
        val monthDayCount = calendar.get(Calendar.DAY_OF_WEEK) - 1
        val monthMaxDay = getMaxDayByYearMonth(year, month)//获取年月的最大日期
        //获取每月的最后一天是星期几
        calendar.time = format.parse("$year-$month-$monthMaxDay")
        val lastDay = calendar.get(Calendar.DAY_OF_WEEK) - 1
        val last = (6 - lastDay)
        // Leading blanks + days + trailing blanks cover whole Sunday-to-Saturday weeks. A 31-day
        // month starting on Wednesday gives 3 + 31 + 1 = 35.
        val allDay = monthDayCount + monthMaxDay + last //日历总格数

        //一行最大7天
        return if (allDay % 7 == 0) {//恰好满行
            // Each row is mItemHeightDP = 48 dp, so 35 cells give 5 × dp2px(48).
            dp2px(this@ClockStatisticActivity, mItemHeightDP) * (allDay / 7)
        } else {
            dp2px(this@ClockStatisticActivity, mItemHeightDP) * (allDay / 7 + 0.5).roundToInt()
        }


    }

    override fun initView() {
        super.initView()
        tv_title.text = "考勤统计"
        tv_title.paint.isFakeBoldText = true
        back.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // A tap within 300 ms of the top-level lastClickTime is ignored. Checkable views
            // always pass.
            if (currentTime - lastClickTime > 300 || it is Checkable) {
                lastClickTime = currentTime
                finish()
            }
        }
        for (year in startYear..endYear) {
            yearRange.add("${year}年")
        }

        // Year and month come from the intent and default to today. The month is 1-based, matching
        // the page helpers.
        var year = intent.getIntExtra("year", Calendar.getInstance().get(Calendar.YEAR))
        var month = intent.getIntExtra("month", Calendar.getInstance().get(Calendar.MONTH) + 1)
        val day = intent.getStringExtra("day")
        currentYear = year
        currentMonth = month
        this.day = "$year-$month-$day"
        time="$currentYear-$currentMonth"
        statisticAdapter = StatisticAdapter()

        viewPager.adapter = statisticAdapter
        viewPager.offscreenPageLimit = 1
        viewPager.setCurrentItem(getIndexFromYearAndMonth(currentYear, currentMonth), false)

        (fl_vp.layoutParams as? LinearLayout.LayoutParams)?.apply {
            height = getVPHeightFromYearMonth(currentYear, currentMonth)
        }
        fl_vp.layoutParams = (fl_vp.layoutParams as? LinearLayout.LayoutParams)
        vpHeight = getVPHeightFromYearMonth(currentYear, currentMonth)

        tv_time.text = "${currentYear}年${currentMonth.fillZero()}月"

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (position < viewPager.currentItem) {//往右改变高度
                    val year = getYearFromIndex(position)
                    val month = getMonthFromIndex(position)
                    val targetHeight = getVPHeightFromYearMonth(year, month)
                    // Same interpolation as the schedule screen: with vpHeight 320 px, a target of
                    // 384 px and an offset of 0.25, the height is 320 + 64 × 0.75 = 368 px.
                    val height = vpHeight + (targetHeight - vpHeight) * (1 - positionOffset)
                    fl_vp.layoutParams = LinearLayout.LayoutParams(getScreenWidth(this@ClockStatisticActivity), height.toInt())
                } else {//往左改变高度
                    val nextIndex = position + 1
                    // On the last page there is no next month, so the height stays at vpHeight.
                    if (nextIndex == statisticAdapter.count) {
                        fl_vp.layoutParams = LinearLayout.LayoutParams(getScreenWidth(this@ClockStatisticActivity), vpHeight)
                        return
                    }
                    val year = getYearFromIndex(nextIndex)
                    val month = getMonthFromIndex(nextIndex)
                    val targetHeight = getVPHeightFromYearMonth(year, month)
                    val height = vpHeight + (targetHeight - vpHeight) * positionOffset
                    fl_vp.layoutParams = LinearLayout.LayoutParams(getScreenWidth(this@ClockStatisticActivity), height.toInt())
                }
            }

            override fun onPageSelected(position: Int) {
                currentYear = getYearFromIndex(position)
                currentMonth = getMonthFromIndex(position)
                vpHeight = getVPHeightFromYearMonth(currentYear, currentMonth)
                tv_time.text = "${currentYear}年${currentMonth.fillZero()}月"
                time="$currentYear-$currentMonth"
                (viewPager.getCurrentView(viewPager) as? FywStatisticMonthView)?.let {
                    if (it.currentYear == currentYear && it.currentMonth == currentMonth) {
                        fillMonthViewData(it.hasStatistics, it.monthStatistics)

                        it.clearSelected()
                    }
                }
            }

        })
        initWheelView()
        initfootView()
        initDatas()
        refreshLayout.setOnRefreshListener(this)
    }

    override fun onRefresh() {
        // Reloads the visible month with day and true as extra arguments; if no month page is
        // found, nothing is reloaded.
        if (isNetworkAvailable(this)) {
            (viewPager.getCurrentView(viewPager) as? FywStatisticMonthView)?.let { view ->
                view.setYearAndMonth(currentYear, currentMonth, { hasData, tjData ->
                    if (view.currentYear == currentYear && view.currentMonth == currentMonth) {
                        runOnUiThread {
                            fillMonthViewData(hasData, tjData)
                            view.clearSelected()
                        }
                    }
                    // The spinner stops once any result arrives, even for a month no longer on
                    // screen.
                    runOnUiThread {
                        stopRefresh()
                    }
                }, day, true)
            }

        } else {
            showToast(R.string.network_error)
            stopRefresh()
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_statistic

    override fun providerVMClass(): Class<DkViewModel> = DkViewModel::class.java

}
