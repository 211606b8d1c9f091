/*
 * Shows the attendance shift schedule one month per ViewPager page, with the shift details of the
 * picked day below the pager. Pages map to months through the shared index helpers
 * getYearFromIndex, getMonthFromIndex and getIndexFromYearAndMonth. The pager container's height
 * is computed from each month's number of calendar rows and interpolated while swiping. Each
 * FywArrangeMonthView loads its own month and reports back through callbacks, which fill the
 * footer only while that page's month is still currentYear/currentMonth. A bottom wheel dialog
 * jumps straight to a chosen month, and pull-to-refresh reloads the visible one.
 */
package com.hrm.yyzj.ui.dk

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.ck.baseresoure.view.dialog.BaseDialog
import com.ck.baseresoure.view.wheel.adapter.ArrayWheelAdapter
import com.ck.baseresoure.view.wheel.view.WheelView
import com.hrm.yyzj.*
import com.hrm.yyzj.model.bean.DKPbBean
import com.hrm.yyzj.model.bean.DkTjCalendarBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.fragment.ClockPbFragment
import com.hrm.yyzj.ui.view.FywArrangeMonthView
import com.hrm.yyzj.ui.view.FywTextView

import kotlinx.android.synthetic.main.activity_arrange.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import kotlin.math.roundToInt

/**
 * --------------------------
 * 全局配置
 * --------------------------
 */


/**
 * 状态行高
 */
var mArrangeStatusHeight = 15


/**
 * 顶部条目高度
 */
var mArrangeTextHeight = 44



/**
 * 顶部距离间距
 */
var mArrangeTopHeight = 5


/**
 * currentYear/currentMonth is the month on screen and is kept in step by onPageSelected and the
 * wheel dialog. vpHeight is that month's settled pager height and the base for the swipe
 * interpolation.
 */
class ClockArrangeActivity : BaseVMActivity<DkViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var arrangeAdapter: ArrangeAdapter
    private var vpHeight = 0
    /**
     * Labels "<year>年" for startYear through endYear. The dialog parses the year back by splitting
     * on 年, so the label format and the parsing must match.
     */
    private var yearRange: MutableList<String> = ArrayList()
    /**
     * Twelve fixed labels "01月" to "12月", assigned in the init block because this val has no
     * initializer.
     */
    private val monthRange: List<String>
    /**
     * The shown month as "year-month" without zero padding, updated on every month change.
     */
    private var time = ""
    private lateinit var cityView: WheelView
    private lateinit var provinceView: WheelView
    var datas: List<DkTjCalendarBean> = ArrayList()
    /**
     * Parses the unpadded "year-month-day" strings built in getVPHeightFromYearMonth;
     * SimpleDateFormat accepts one-digit month and day fields when parsing.
     */
    private var format = SimpleDateFormat("yyyy-MM-dd")

    override fun getLayoutResId(): Int {
        return R.layout.activity_arrange
    }


    override fun providerVMClass(): Class<DkViewModel>? {
        return DkViewModel::class.java
    }


    override fun initView() {
        super.initView()
        tv_title.text = "考勤排班"
        tv_title?.paint?.isFakeBoldText = true
        back.click {
            finish()
        }

        // yearRange must be filled before the dialog opens, since the year wheel's adapter and the
        // saved index both read it.
        for (year in startYear..endYear) {
            yearRange!!.add("${year}年")
        }
        time = "$currentYear-$currentMonth"
        arrangeAdapter = ArrangeAdapter()
        viewPager!!.adapter = arrangeAdapter
        viewPager!!.offscreenPageLimit = 1
        // Jumps without animation to the current month. For example, year startYear + 2 and month
        // 3 give index 2 × 12 + 2 = 26.
        viewPager!!.setCurrentItem(getIndexFromYearAndMonth(currentYear, currentMonth), false)
        // fl_vp is sized to the month's row count before any swipe, and vpHeight keeps the same
        // value as the baseline for onPageScrolled.
        val params = fl_vp!!.layoutParams as? LinearLayout.LayoutParams
        //ViewPager高度自适应
        params?.height = getVPHeightFromYearMonth(currentYear, currentMonth)
        fl_vp!!.layoutParams = params
        vpHeight = getVPHeightFromYearMonth(currentYear, currentMonth)
        tv_time!!.text = "${currentYear}年${fillZero(currentMonth)}月"
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Dragging toward the previous page: position is that page, and the height moves
                // from vpHeight toward its height as positionOffset falls. With vpHeight 320 px, a
                // target of 384 px and an offset of 0.25, the height is 320 + 64 × 0.75 = 368 px.
                if (position < viewPager!!.currentItem) { //左划
                    val scrollYear = getYearFromIndex(position)
                    val scrollMonth = getMonthFromIndex(position)
                    val wantHeight = getVPHeightFromYearMonth(scrollYear, scrollMonth)
                    val height1 = (wantHeight - vpHeight) * (1 - positionOffset) + vpHeight
                    // Every scroll callback replaces fl_vp's params with new
                    // LinearLayout.LayoutParams of full screen width.
                    fl_vp!!.layoutParams = LinearLayout.LayoutParams(getScreenWidth(this@ClockArrangeActivity), height1.toInt())
                } else {
                    // Otherwise the incoming page is position + 1 and the height grows with
                    // positionOffset. The same numbers give 320 + 64 × 0.25 = 336 px.
                    val pos = position + 1
                    // On the last page there is no next month to measure, so the height stays at
                    // vpHeight.
                    if (pos == arrangeAdapter!!.count) {
                        fl_vp!!.layoutParams = LinearLayout.LayoutParams(getScreenWidth(this@ClockArrangeActivity), vpHeight)
                        return
                    }
                    val scrollYear = getYearFromIndex(pos)
                    val scrollMonth = getMonthFromIndex(pos)
                    val wantHeight = getVPHeightFromYearMonth(scrollYear, scrollMonth)
                    val height2 = (wantHeight - vpHeight) * positionOffset + vpHeight
                    fl_vp!!.layoutParams = LinearLayout.LayoutParams(getScreenWidth(this@ClockArrangeActivity), height2.toInt())
                }
            }

            override fun onPageSelected(position: Int) {
                //ViewPager高度自适应
                currentYear = getYearFromIndex(position)
                currentMonth = getMonthFromIndex(position)
                vpHeight = getVPHeightFromYearMonth(currentYear, currentMonth)
                tv_time!!.text = "${currentYear}年${fillZero(currentMonth)}月"
                time = "$currentYear-$currentMonth"
                // The new page may not be laid out yet. getCurrentView then returns null, and the
                // page's own load callback fills the footer when its data arrives.
                val monthView = viewPager!!.getCurrentView(viewPager!!) as? FywArrangeMonthView
                // Only a page already showing the selected month holds dayInfo and arrangeData for
                // it.
                if (monthView != null && monthView!!.currentYear == currentYear && monthView!!.currentMonth == currentMonth) {
                    tv_date!!.text = monthView!!.dayInfo
                    fillContent(monthView!!.arrangeData)

                }


            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        initWheelView()
        refreshLayout.setOnRefreshListener(this)

    }

    override fun onRefresh() {
        // Without a network connection the spinner is stopped at once and nothing reloads.
        if (isNetworkAvailable(this)) {
            val monthView = viewPager!!.getCurrentView(viewPager!!) as? FywArrangeMonthView
            if (monthView != null) {
                // Reloads the visible month with the last argument true. The result is handled
                // inside runOnUiThread, and the footer is refreshed only if the user is still on
                // the same month.
                monthView.setYearAndMonth(currentYear, currentMonth, { dayInfo, arrangeData ->
                    runOnUiThread {
                        if (monthView.currentYear == currentYear && monthView.currentMonth == currentMonth) {
                            fillContent(arrangeData)
                        }
                        // The spinner stops whenever the load reports back, even if the month
                        // changed meanwhile.
                        stopRefresh()
                    }
                }, true)
            } else {
                stopRefresh()
            }
        } else {
            showToast(R.string.network_error)
            stopRefresh()
        }
    }

    /**
     * Fills the footer from one of two sources: a DKPbBean from a month load, or a
     * DkTjCalendarBean from a day tap, which is passed with null first. A non-null bean wins and
     * returns early, and its footer panel is chosen by bean.showContent.
     */
    fun fillContent(bean: DKPbBean?, dkTjCalendarBean: DkTjCalendarBean? = null) {
        bean?.let {


            // Without a shift, the time, name and hours fields keep their earlier texts and only
            // the footer panel changes.
            if (bean.shift != null) {
                tv_start.text = bean?.shift?.startWorkTime
                tv_bc.text = bean?.shift?.shiftName
                tv_end.text = bean?.shift?.endWorkTime
                tv_hours.text = bean?.shift?.workHours + "小时"
                val humanString =
                    "人性化班次设置       "+bean?.shift?.humanizedSetting
                val spannableString = SpannableString(humanString)
                // The first seven characters, the label 人性化班次设置, are drawn black. The padding
                // spaces and the setting value after them use color_555555.
                spannableString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.black)), 0, 7,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_555555)), 7, humanString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                tv_humanized.text = spannableString
            }
            showFooter(bean.showContent, FywArrangeMonthView.HOLIDAY)
            return
        }

            // Day-tap path. If dkTjCalendarBean or its statue is null, the footer falls back to
            // NOCLOCK.
            tv_start.text = dkTjCalendarBean?.startWorkTime
            tv_bc.text = dkTjCalendarBean?.shiftName
            tv_end.text = dkTjCalendarBean?.endWorkTime
            tv_hours.text = dkTjCalendarBean?.workHours + "小时"
        val humanString =
            "人性化班次设置       "+dkTjCalendarBean?.humanizedSetting
            val spannableString = SpannableString(humanString)
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.black)), 0, 7,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_555555)), 7, humanString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tv_humanized.text = spannableString

            // Only Calendarkind is passed, so kind keeps its default "无排班". That default matches
            // none of showFooter's text tests, so the status code alone picks the panel.
            showFooter(Calendarkind = dkTjCalendarBean?.statue ?: FywArrangeMonthView.NOCLOCK)
        return

    }

    private fun initWheelView() {

        // Each tap builds a new dialog and rebinds cityView and provinceView to its wheels, so
        // those fields point at the latest dialog.
        tv_time.setOnClickListener {
            val builder = LayoutInflater.from(this)
            val view = builder.inflate(R.layout.chooseaddress, null)
            var isShowDialog: BaseDialog? = null
            isShowDialog = BaseDialog.with(this).setAnimation(R.style.BottomShow).setView(view)

                .setHeight((getScreenHeight(this))!!)
                .setWidth(getScreenWidth(this)).create().show()
            cityView = view.findViewById<View>(com.ck.baseresoure.R.id.cityView) as WheelView
            provinceView = view.findViewById<View>(com.ck.baseresoure.R.id.provinceView) as WheelView


            cityView!!.visibility = View.VISIBLE
            val btn_save = view.findViewById<View>(R.id.btn_save) as TextView
            (view.findViewById<View>(R.id.btn_cancle) as TextView).setOnClickListener { isShowDialog?.dismiss() }
            val tv_address = view.findViewById<View>(com.ck.baseresoure.R.id.tv_address) as TextView
            // Save turns the labels back into numbers: "03月" split on 月 gives "03", and toInt
            // gives 3. It then moves the pager, and when the index changes, onPageSelected
            // refreshes the height and footer.
            btn_save.setOnClickListener {
                isShowDialog?.dismiss()
                currentYear =
                    yearRange[provinceView!!.currentItem].split("年")[0].toInt()
                currentMonth =
                    monthRange[cityView!!.currentItem].split("月")[0].toInt()

                tv_time!!.text =
                    yearRange[provinceView!!.currentItem] + monthRange[cityView!!.currentItem]
                time = currentYear.toString() + "-" + currentMonth
                viewPager!!.setCurrentItem(getIndexFromYearAndMonth(currentYear, currentMonth), false)
            }


            //年份
            provinceView!!.setCyclic(false)
            provinceView!!.setBackgroundColor(provinceView!!.getResources().getColor(R.color.white))
            provinceView!!.setAdapter(ArrayWheelAdapter(yearRange))
            // Preselects the year entry that contains currentYear as text.
            for ((index, value) in yearRange!!.withIndex()) {
                if (value.contains(currentYear.toString())) {
                    provinceView!!.setCurrentItem(index)
                }
            }
            // The preview text is written here while the month wheel is not yet set up, and
            // written again after the month wheel has its adapter and selection.
            tv_address.text = yearRange[provinceView!!.currentItem] + monthRange[cityView!!.currentItem]
            provinceView!!.setOnItemSelectedListener { index ->
                tv_address.text = yearRange[index] + monthRange[cityView!!.currentItem]
            }


            //月份
            cityView!!.setCyclic(false)
            cityView!!.setBackgroundColor(cityView!!.getResources().getColor(R.color.white))
            cityView!!.setAdapter(ArrayWheelAdapter(monthRange))

            // Preselection depends on fillZero(currentMonth) appearing inside a label such as
            // "03月"; if no label contains it, the wheel keeps its default item.
            for ((index, value) in monthRange!!.withIndex()) {
                if (value.contains(fillZero(currentMonth))) {
                    cityView!!.setCurrentItem(index)
                }
            }
            tv_address.text = yearRange[provinceView!!.currentItem] + monthRange[cityView!!.currentItem]
            cityView!!.setOnItemSelectedListener { index ->
                tv_address.text = yearRange[provinceView!!.currentItem] + monthRange[index]
            }


        }
    }

    /**
     * Shows cl_content for a work day, ll_rest for a rest day, or ll_holiday with a text. Branches
     * are tested in order and the first text or code match wins. Anything matching none shows
     * ll_holiday labeled 节假日.
     */
    private fun showFooter(kind: String? = "无排班", Calendarkind: Int = FywArrangeMonthView.NOCLOCK) {

        when {
            kind == "班" || Calendarkind == ClockPbFragment.WORK -> {
                cl_content.visibility = View.VISIBLE
                ll_rest.visibility = View.GONE
                ll_holiday.visibility = View.GONE
            }
            kind == "休息日" || Calendarkind == ClockPbFragment.REST -> {
                cl_content.visibility = View.GONE
                ll_rest.visibility = View.VISIBLE
                ll_holiday.visibility = View.GONE
            }
            kind == "无" || Calendarkind == ClockPbFragment.NOCLOCK -> {
                cl_content.visibility = View.GONE
                ll_rest.visibility = View.GONE
                ll_holiday.visibility = View.VISIBLE
                tv_holiday.text = "无排班"
            }
            else -> {
                cl_content.visibility = View.GONE
                ll_rest.visibility = View.GONE
                ll_holiday.visibility = View.VISIBLE
                tv_holiday.text = "节假日"
            }
        }

    }


    fun stopRefresh() {
        // Returns quietly when the synthetic refreshLayout lookup yields null.
        // setRefreshing(false) is only called while a refresh is running.
        val refreshLayout1 = refreshLayout ?: return
        if (refreshLayout1.isRefreshing()) refreshLayout1.setRefreshing(false)
    }

    /**
     * Creates one FywArrangeMonthView per month page on demand. With offscreenPageLimit 1, the
     * pager keeps the current page and one neighbour on each side.
     */
    inner class ArrangeAdapter : PagerAdapter() {
        var currentView: FywArrangeMonthView? = null


        override fun getCount(): Int {
            return getMonthCount()
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val monthView = FywArrangeMonthView(this@ClockArrangeActivity)
            // A day tap passes that day's DkTjCalendarBean. fillContent gets null first so its
            // day-tap path runs.
            monthView.itemClick { dayInfo, dkTjCalendarBean ->
                tv_date.setText(dayInfo)
                fillContent(
                    null, dkTjCalendarBean
                )
            }
            val initYear = getYearFromIndex(position)
            val initMonth = getMonthFromIndex(position)
            // The load callback checks this page's month against the selected one before posting
            // UI work, so loads of neighbouring pages leave the footer alone.
            monthView.setYearAndMonth(
                initYear, initMonth, { dayInfo, arrangeData ->
                    if (monthView.currentYear == currentYear && monthView.currentMonth == currentMonth) {
                        runOnUiThread {
                            tv_date.setText(dayInfo)
                            fillContent(arrangeData)
                        }
                    }
                }
            )
            container.addView(monthView)
            return monthView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as? View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return `object` === view
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            // Holds the page the pager last made primary, or null for an object that is not a
            // month view.
            currentView = `object` as? FywArrangeMonthView
        }

    }

    init {
        // Index i holds month i + 1; the wheel dialog relies on this when it parses the selected
        // label.
        monthRange = listOf(
            "01月", "02月", "03月",
            "04月", "05月", "06月",
            "07月", "08月", "09月", "10月",
            "11月", "12月"
        )
    }

    private var preYear = 0//上个月的年份
    private var preMonth = 0//上个月的月份
    private var nextYear = 0//下个月的年份
    private var nextMonth = 0//下个月的月份
    private var monthOfDays = 0//本月天数
    private var preMonthDays = 0//上个月天数
    private var calendar = Calendar.getInstance()
    private var currentYear = calendar[Calendar.YEAR]//当前的年份
    /**
     * Calendar.MONTH is zero-based, so the +1 makes currentMonth run 1 to 12 as the page helpers
     * expect. These initializers run during construction, before initView reads them.
     */
    private var currentMonth = calendar[Calendar.MONTH] + 1//当前月份
    private var currentDay = calendar[Calendar.DAY_OF_MONTH]//当前天数


    /**
     * 根据该月在日历中占的周数计算月视图高度
     */
    fun getVPHeightFromYearMonth(year: Int, month: Int): Int {
        var position = 0
        val oldDate = format.parse(year.toString() + "-" + month + "-" + 1)
        var calendar: Calendar? = Calendar.getInstance()
        calendar!!.time = oldDate
        // Leading blanks are the first day's DAY_OF_WEEK minus 1, so a Sunday gives 0.
        var offset = calendar[Calendar.DAY_OF_WEEK] - 1
        val minus = offset + position
        val maxDayByYearMonth = getMaxDayByYearMonth(year, month)
        calendar.time = format.parse(
            year.toString() + "-" + month + "-" + maxDayByYearMonth
        )
        offset = calendar[Calendar.DAY_OF_WEEK] - 1
        // Trailing blanks are 6 minus the last day's offset, so total covers whole
        // Sunday-to-Saturday weeks. A 31-day month starting on Wednesday ends on Friday: 3 + 31 +
        // 1 = 35, which is 5 rows.
        val total = minus + maxDayByYearMonth + (6 - offset)
        // Each row is dp2px of 15 + 5 + 44 = 64 dp (status, top and text heights), so 35 cells
        // give 5 × dp2px(64).
        if (total % 7 == 0) return dp2px(this, mArrangeStatusHeight + mArrangeTopHeight+mArrangeTextHeight).toInt() * (total / 7)
        return dp2px(this, mArrangeStatusHeight + mArrangeTopHeight+mArrangeTextHeight).toInt() * (total / 7 + 0.5).roundToInt()
    }

}
