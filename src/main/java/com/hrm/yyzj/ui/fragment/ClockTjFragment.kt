/*
 * Shows a monthly attendance calendar as a seven-column grid, with a footer that switches between
 * month statistics, the selected day's clock records and a no-data panel. Each reload rebuilds
 * `datas` through fillCalendarData, hands the list to the adapter and asks DkViewModel for that
 * month's records and statistics, keyed by `time`. Reloads come from a pull, autoRefresh, the
 * previous/next buttons or the year-month picker. The month observer writes record statuses into
 * the day cells and, once, selects the preset `day`. Tapping a day cell toggles its selection and
 * requests that day's records, and the day observer fills the footer list whose items open the
 * detail screen. initView must run before initLiveData and any refresh, because both use the
 * lateinit views and adapters it assigns.
 */
package com.hrm.yyzj.ui.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ck.baseresoure.view.AutoSwipeRefreshLayout
import com.ck.baseresoure.view.LoadingLayout
import com.ck.baseresoure.view.dialog.BaseDialog
import com.ck.baseresoure.view.wheel.adapter.ArrayWheelAdapter
import com.ck.baseresoure.view.wheel.view.WheelView
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.DayTjAdapter
import com.hrm.yyzj.adapter.DkCalendarAdapter
import com.hrm.yyzj.getMaxDayByYearMonth
import com.hrm.yyzj.getScreenHeight
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.DkTjCalendarBean
import com.hrm.yyzj.ui.dk.AlarmClockDayDetailActivity
import com.hrm.yyzj.ui.dk.DkViewModel
import com.hrm.yyzj.ui.view.FywTextView
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * currentYear and currentMonth hold a 1-based month, e.g. 2023 and 3. `day` is a day-of-month
 * string that is selected once, after the first month response, and is then cleared.
 */
class ClockTjFragment(var currentYear: Int, var currentMonth: Int, var day: String?) :
    LazyFragment<DkViewModel>(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Grid cells in adapter order: seven weekday headers, leading blanks, one cell per day, then
     * trailing blanks up to Saturday. Click positions index straight into this list.
     */
    var datas: MutableList<DkTjCalendarBean> = mutableListOf()
    private lateinit var adapter: DkCalendarAdapter
    private lateinit var tv_des: TextView
    private lateinit var tv_day: TextView
    private lateinit var tv_times: TextView
    private lateinit var tv_lates: TextView
    private lateinit var tv_early: TextView
    private lateinit var tv_not: TextView
    private lateinit var tv_over: TextView
    private lateinit var tv_today: TextView
    private lateinit var tv_today_times: TextView
    private lateinit var tv_ban: TextView
    private lateinit var rv_day: RecyclerView

    private lateinit var dayTjAdapter: DayTjAdapter

    private lateinit var cl_month_tj: View
    private lateinit var cl_day_tj: View
    private lateinit var cl_no_tj: View

    var page = 1

    /**
     * Month key sent to getCalendarWithStatics, built without zero padding, e.g. "2023-3". Every
     * month change sets it before calling autoRefresh.
     */
    internal var time = ""

    /**
     * Outputs of preMonth and nextMonth, read by the caller right after the call.
     */
    internal var preYear = 0        //上一年
    internal var preMonth = 0    //上个月
    internal var nextYear = 0       //下一年
    internal var nextMonth = 0   //下个月
    /**
     * A single Calendar shared by fillCalendarData, preMonth, nextMonth and the click handlers.
     * Each use sets the fields it needs before reading.
     */
    private val calendar = Calendar.getInstance()
    private var currentDay = calendar.get(Calendar.DATE)
    private var monthOfDays = 0
    private var preMonthDays = 0

    /**
     * Selected date as "yyyy-MM-dd" with a zero-padded month. The day part comes from the cell
     * label, which is already two digits. The item click handler prefixes it to the clock time.
     */
    private var detailDate = ""

    /**
     * Picker labels; index plus one is the month number, recovered by splitting at "月".
     */
    private val monthRange = listOf("01月", "02月", "03月", "04月", "05月", "06月", "07月", "08月", "09月", "10月", "11月", "12月")

    private lateinit var statusLayout: LoadingLayout

    /**
     * Parses unpadded strings such as "2023-3-1", because the "MM" and "dd" fields also accept
     * single digits.
     */
    var format = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Indexed by DAY_OF_WEEK - 1, so index 0 is Sunday. Serves both the header row and the weekday
     * text of a selected day.
     */
    private val weeks = listOf("日", "一", "二", "三", "四", "五", "六")
    private var isEnd = false
    /**
     * Set by the month observer. It decides which panel comes back when a selected day is tapped
     * again.
     */
    private var hasTjData = false

    private lateinit var cityView: WheelView
    private lateinit var provinceView: WheelView


    /**
     * Acts only when the layout is not already refreshing: scrolls the grid to the top and starts
     * the layout's refresh. onRefresh is the listener registered on that layout in initView.
     */
    fun autoRefresh() {
        if (requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout) != null && !requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).isRefreshing) {
            requireView().findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)
            requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
    }

    /**
     * Filled in onFragmentFirstVisible. Its last entry is the upper bound for the next-month
     * button.
     */
    private var yearRange:MutableList<String> = mutableListOf()

    //最近几年
    private var yearCount = 3

    /**
     * Example: if the month starts on a Wednesday, DAY_OF_WEEK is 4 and firstDayWeek is 3. The
     * grid then gets 7 headers, 3 blanks, the days, and blanks up to Saturday.
     */
    private fun fillCalendarData() {
        datas.clear()

        val date = format.parse("$currentYear-$currentMonth-1")
        calendar.time = date

        // 1.填充本月第一天之前需要显示的月份
        val firstDayWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1

        for (i in weeks.indices) {
            val dayClock =
                DkTjCalendarBean(weeks[i], false, WEEKSTATUS)

            datas.add(dayClock)
        }

        // 获取上一个月
        preMonth(currentYear, currentMonth)
        calendar.time = format.parse("$preYear-$preMonth-1")
        preMonthDays = getMaxDayByYearMonth(preYear, preMonth)
        // Counts down from firstDayWeek - 1 to 0, adding exactly firstDayWeek blanks; for a month
        // starting on Sunday it adds none.
        var pre = firstDayWeek - 1
        while (pre >= 0) {
            val dayClock =
                DkTjCalendarBean("", false, PRENEXTSTATUS)
            datas.add(dayClock)
            pre--
        }
        monthOfDays = getMaxDayByYearMonth(currentYear, currentMonth)
        // Day labels are two-digit strings "01".."31". The observers and click handlers match
        // cells by this exact text.
        for (i in 1..monthOfDays) {
            val dayClock =
                DkTjCalendarBean(fillZero(i), false, NORMALSTATUS)
            datas.add(dayClock)
        }
        nextMonth(currentYear, currentMonth)

        // 填充本月最后一天到当前周六

        calendar.time = format.parse("$currentYear-$currentMonth-$monthOfDays")

        // 本月 最后一天
        val lastDayWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1

        // Trailing blanks needed to end on Saturday: a last day on Thursday (4) gives 2. A last
        // day on Saturday gives 0, and the range 1..0 adds nothing.
        val fillRangeTo = 6 - lastDayWeek

        for (i in 1..fillRangeTo) {

            val dayClock =
                DkTjCalendarBean("", false, PRENEXTSTATUS)
            datas.add(dayClock)

        }
        // Header text such as "2023年03月".
        requireView().findViewById<FywTextView>(R.id.tv_time).text = "$currentYear" + "年" + fillZero(currentMonth) + "月"
    }

    /**
     * Pads to two digits: 7 gives "07" and 12 gives "12".
     */
    fun fillZero(number: Int): String {
        return if (number <= 9) "0$number" else "" + number
    }

    /**
     * Lets Calendar roll over the year: (2023, 1) becomes Calendar month 0, minus one gives
     * December 2022, so preYear is 2022 and preMonth is 12.
     */
    fun preMonth(currentYear: Int, currentMonth: Int) {
        calendar.set(Calendar.YEAR, currentYear)
        calendar.set(Calendar.MONTH, currentMonth - 1)
        calendar.add(Calendar.MONTH, -1)
        preYear = calendar.get(Calendar.YEAR)
        preMonth = calendar.get(Calendar.MONTH) + 1
    }

    /**
     * Same rollover forwards: (2023, 12) gives nextYear 2024 and nextMonth 1.
     */
    fun nextMonth(currentYear: Int, currentMonth: Int) {
        calendar.set(Calendar.YEAR, currentYear)
        calendar.set(Calendar.MONTH, currentMonth - 1)
        calendar.add(Calendar.MONTH, 1)
        nextYear = calendar.get(Calendar.YEAR)
        nextMonth = calendar.get(Calendar.MONTH) + 1
    }

    /**
     * Registers three observers with the fragment as lifecycle owner: month data, refresh
     * finished, and day records.
     */
    private fun initLiveData() {
        mViewModel.mCalendarModelWithStatics.observe(
            this,
            Observer<DkViewModel.DKTjModel> { dkCalendarModelWithStatics ->
                if (dkCalendarModelWithStatics.errorMsg != null) {
                    showToast(dkCalendarModelWithStatics.errorMsg!!)
                }
                // An empty month shows only the no-data panel; day cells keep NORMALSTATUS.
                if (dkCalendarModelWithStatics.mCalendarBean.isEmpty()) {

                    hasTjData = false
                    noMonthData()
                    showToast("无签到数据")

                } else {
                    hasTjData = true
                    //                            打卡数据
                    val calendar = Calendar.getInstance()
                    for (i in dkCalendarModelWithStatics.mCalendarBean.indices) {
                        calendar.time = format.parse(dkCalendarModelWithStatics.mCalendarBean[i].dateTime)
                        for (j in datas.indices) {
                            // Only the day of month is compared, zero-padded against the cell
                            // label, and only cells still at NORMALSTATUS match. A record whose
                            // status differs from NORMALSTATUS therefore blocks later records for
                            // the same day.
                            if (fillZero(calendar.get(Calendar.DATE)) == datas[j].dateTime && datas[j].statue == NORMALSTATUS) {
                                datas[j].statue = dkCalendarModelWithStatics.mCalendarBean[i].statue
                            }
                        }
                    }

                    monthShowData()      //显示月统计数据

                    tv_des.text = "您的" + "$currentYear" + "年" + fillZero(currentMonth) + "月月度统计"

                    // Without a statistics object the text views keep whatever they showed before.
                    if (dkCalendarModelWithStatics.mMonthTjBean != null) {
                        tv_day.text = dkCalendarModelWithStatics.mMonthTjBean!!.attendanceDays.toString() + "天"
                        tv_times.text = dkCalendarModelWithStatics.mMonthTjBean!!.avgWorkHours.toString() + "小时"
                        tv_lates.text = dkCalendarModelWithStatics.mMonthTjBean!!.lateTimes.toString() + "次"
                        tv_early.text = dkCalendarModelWithStatics.mMonthTjBean!!.earlyLeaveTimes.toString() + "次"
                        tv_not.text = dkCalendarModelWithStatics.mMonthTjBean!!.notClockTimes.toString() + "次"
                        tv_over.text = dkCalendarModelWithStatics.mMonthTjBean!!.overtimeHours.toString() + "小时"
                    }
                }
                adapter.notifyDataSetChanged()
                // Runs after every month response, empty or not. It selects a cell only when `day`
                // is written exactly like a label, e.g. "05", not "5".
                if (!day.isNullOrBlank()) {
                    //                        是否显示当前天数
                    calendar.time = format.parse("$currentYear-$currentMonth-$day")
                    val currentClickDayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;


                    tv_today.text =
                        currentYear.toString() + "年" + fillZero(currentMonth) + "月" + day + "日  星期" + weeks[currentClickDayIndex]
                    detailDate = currentYear.toString() + "-" + fillZero(currentMonth) + "-" + day

                    for (i in datas.indices) {
                        if (datas[i].dateTime == day) {
                            datas[i].isSelect = true

                            // Requests the day records without the loading dialog that a tap
                            // shows; the month part is unpadded.
                            mViewModel.getDayTj("$currentYear-$currentMonth-" + datas[i].dateTime, personId)
                        }

                    }
                    adapter.notifyDataSetChanged()
                    // Cleared so later refreshes of other months do not select this day again.
                    day = ""

                }

            }

        )

        // Ends the refresh spinner whatever the request outcome.
        mViewModel.mFinished.observe(this) { b -> stopRefresh() }

        mViewModel.mDayTjModel.observe(this) { dayClockModel ->
            if (!dayClockModel.showDialog) {
                // The loading dialog is dismissed only when the model says no dialog should stay.
                dismissLoading()
            }
            if (dayClockModel.errorMsg != null) {
                showToast(dayClockModel.errorMsg!!)
            }
            if (dayClockModel.mDayRecordBean != null) {
                val dataNull =
                    dayClockModel.mDayRecordBean!!.clockList.isNullOrEmpty()
                // A null or empty clock list shows the day panel together with the no-data panel
                // and clears the list.
                if (dataNull) {
                    noDayData()
                    dayTjAdapter.setNewData(emptyList())
                } else {
                    dayShowData()
                    dayTjAdapter.setNewData(dayClockModel.mDayRecordBean!!.clockList)
                    requireView().findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)

                }
                // For the "未排班" shift, the shift and work-hour lines are hidden; otherwise both
                // are shown and filled.
                if ("未排班" == dayClockModel.mDayRecordBean!!.shift) {
                    tv_ban.visibility = View.GONE
                    tv_today_times.visibility = View.GONE
                } else {
                    tv_ban.visibility = View.VISIBLE
                    tv_today_times.visibility = View.VISIBLE
                    tv_ban.text = "班次信息：" + dayClockModel.mDayRecordBean!!.shift
                    tv_today_times.text = "今日工时：" + dayClockModel.mDayRecordBean!!.workHours
                }

            }
        }
    }

    /**
     * The four footer states are: month only, day only, day plus no-data, and no-data only.
     */
    fun monthShowData() {
        cl_month_tj.visibility = View.VISIBLE
        cl_day_tj.visibility = View.GONE
        cl_no_tj.visibility = View.GONE
    }

    fun dayShowData() {
        cl_month_tj.visibility = View.GONE
        cl_day_tj.visibility = View.VISIBLE
        cl_no_tj.visibility = View.GONE

    }

    fun noDayData() {
        cl_month_tj.visibility = View.GONE
        cl_day_tj.visibility = View.VISIBLE
        cl_no_tj.visibility = View.VISIBLE
    }

    fun noMonthData() {
        cl_month_tj.visibility = View.GONE
        cl_day_tj.visibility = View.GONE
        cl_no_tj.visibility = View.VISIBLE

    }

    /**
     * The footer comes from its own layout, so its views are looked up in footerView, not in the
     * fragment's view.
     */
    private fun initView() {

        val footerView = View.inflate(mContext, R.layout.layout_calendar_footer, null)
        cl_month_tj = footerView.findViewById(R.id.cl_month_tj)
        cl_day_tj = footerView.findViewById(R.id.cl_day_tj)
        cl_no_tj = footerView.findViewById(R.id.cl_no_tj)

        tv_des = footerView.findViewById(R.id.tv_des)
        tv_day = footerView.findViewById(R.id.tv_day)
        tv_times = footerView.findViewById(R.id.tv_times)
        tv_lates = footerView.findViewById(R.id.tv_lates)
        tv_early = footerView.findViewById(R.id.tv_early)
        tv_not = footerView.findViewById(R.id.tv_not)
        tv_over = footerView.findViewById(R.id.tv_over)
        tv_today = footerView.findViewById(R.id.tv_today)
        tv_today_times = footerView.findViewById(R.id.tv_today_times)
        tv_ban = footerView.findViewById(R.id.tv_ban)
        rv_day = footerView.findViewById(R.id.rv_day)

        rv_day.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)

        dayTjAdapter = DayTjAdapter()
        dayTjAdapter.bindToRecyclerView(rv_day)

        // The tapped row stays disabled for 300 ms. The record is then read by the captured
        // position from the adapter's current data.
        dayTjAdapter.setOnItemClickListener { adapter, view, position ->
            view.isEnabled = false
            // Opens the detail page after a short delay, blocking repeated clicks meanwhile
            view.postDelayed({
                view.isEnabled = true
                val intent = Intent(mContext, AlarmClockDayDetailActivity::class.java)

                intent.putExtra("address", dayTjAdapter.data[position].location)
                intent.putExtra("range", dayTjAdapter.data[position].isInRange)
                intent.putExtra("remark", dayTjAdapter.data[position].remark)
                intent.putExtra("pic", dayTjAdapter.data[position].imageUrl)
                // Combines the selected date and the record's clock time, e.g. "2023-03-05 08:59".
                intent.putExtra("time", "$detailDate " + dayTjAdapter.data[position].clockTime)

                startActivity(intent)
            }, 300)
        }


        // All panels stay hidden until the first month response picks one.
        cl_month_tj.visibility = View.GONE
        cl_day_tj.visibility = View.GONE
        cl_no_tj.visibility = View.GONE

        // Seven columns, so each row of datas is one week, Sunday first.
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =
            GridLayoutManager(mContext, 7, RecyclerView.VERTICAL, false)

        adapter = DkCalendarAdapter()


        adapter.bindToRecyclerView(requireView().findViewById(R.id.rv))
        adapter.setEnableLoadMore(false)

        // The footer sits after the cells, so grid click positions still match indices in datas.
        adapter.addFooterView(footerView)

        // The empty view is placed in the grid's parent. Its reload action reruns autoRefresh, and
        // onRefresh sets it to No_Network when offline.
        adapter.setEmptyView(R.layout.list_status_layout, requireView().findViewById<RecyclerView>(R.id.rv).parent as ViewGroup)
        statusLayout = adapter.emptyView.findViewById(R.id.status)
        statusLayout.setOnReloadListener { autoRefresh() }


        // Header and blank cells are ignored. Tapping the selected day clears it and restores the
        // month panel or the no-data panel. Tapping another day selects only that cell, shows the
        // loading dialog and requests its records.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (datas[position].statue == WEEKSTATUS || datas[position].statue == PRENEXTSTATUS) {
                return@setOnItemClickListener
            }
            calendar.time = format.parse("$currentYear-$currentMonth-" + datas[position].dateTime)
            // Index 0-6 into weeks for the weekday text.
            val currentClickDayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1

            tv_today.text =
                currentYear.toString() + "年" + fillZero(currentMonth) + "月" + datas[position].dateTime + "日  星期" + weeks[currentClickDayIndex]
            detailDate = currentYear.toString() + "-" + fillZero(currentMonth) + "-" + datas[position].dateTime

            for (i in datas.indices) {
                if (i == position) {
                    if (datas[i].isSelect) {
                        datas[i].isSelect = false

                        if (hasTjData) {
                            monthShowData()
                        } else {
                            noMonthData()
                        }

                    } else {
                        datas[i].isSelect = true

                        showLoading("请稍候...", true)

                        mViewModel.getDayTj("$currentYear-$currentMonth-" + datas[i].dateTime, personId)
                    }

                } else {
                    datas[i].isSelect = false
                }
            }
            adapter.notifyDataSetChanged()
        }
        // 手动触发首次请求
        requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        autoRefresh()

        val tvPre = requireView().findViewById<FywTextView>(R.id.tv_pre)
        tvPre.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                val c = System.currentTimeMillis()
                // Debounced through the shared lastClickTime: clicks within 300 ms are dropped
                // unless the view is Checkable.
                if (c - lastClickTime > 300 || v is Checkable) {
                    lastClickTime = c
                    val tvPreCheck = v as FywTextView
                    // January 2019 is the lower bound, matching the first picker year when the
                    // current year is later than 2019.
                    if (currentYear ==2019&& currentMonth ==1){
                        showToast("超出选择范围")
                    }else{
                        preMonth(currentYear, currentMonth)
                        currentYear = preYear
                        currentMonth = preMonth
                        time = "$currentYear-$currentMonth"
                        autoRefresh()
                    }
                }
            }
        })
        val tvNext = requireView().findViewById<FywTextView>(R.id.tv_next)
        tvNext.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                val c = System.currentTimeMillis()
                if (c - lastClickTime > 300 || v is Checkable) {
                    lastClickTime = c
                    val tvNextCheck = v as FywTextView


                    // The upper bound is December of the last picker year, parsed from its label,
                    // e.g. "2026年" gives 2026.
                    if (currentYear ==yearRange[yearRange.size-1].split("年")[0].toInt() && currentMonth ==12){
                        showToast("超出选择范围")
                    }else{
                        nextMonth(currentYear, currentMonth)
                        currentYear = nextYear
                        currentMonth = nextMonth
                        time = "$currentYear-$currentMonth"
                        autoRefresh()
                    }
                }
            }
        })

        // Opens a full-screen bottom dialog with two wheels: provinceView lists years and cityView
        // lists months. Save parses the chosen labels into currentYear and currentMonth, updates
        // `time` and reloads.
        requireView().findViewById<FywTextView>(R.id.tv_time).setOnClickListener { v ->
            val layoutInflater = LayoutInflater.from(mContext)
            val address = layoutInflater.inflate(R.layout.chooseaddress, null)
            val dialog = BaseDialog.with(mContext)
                .setAnimation(R.style.BottomShow)
                .setView(address)
                .setHeight(getScreenHeight(mContext)).setWidth(getScreenWidth(mContext)).create().show()
            cityView = address.findViewById(com.ck.baseresoure.R.id.cityView)
            provinceView = address.findViewById(com.ck.baseresoure.R.id.provinceView)
            cityView.setVisibility(WheelView.VISIBLE)
            val btnSave = address.findViewById<TextView>(R.id.btn_save)
            val btnCancle = address.findViewById<TextView>(R.id.btn_cancle)
            btnCancle.setOnClickListener { dialog?.dismiss() }
            val tvAddress = address.findViewById<TextView>(com.ck.baseresoure.R.id.tv_address)
            btnSave.setOnClickListener {
                dialog?.dismiss()
                // Splitting "2024年" at "年" leaves "2024".
                currentYear = yearRange[provinceView.currentItem].split("年")[0].toInt()
                currentMonth = monthRange[cityView.currentItem].split("月")[0].toInt()
                requireView().findViewById<FywTextView>(R.id.tv_time).text =
                    yearRange[provinceView.currentItem] + monthRange[cityView.currentItem]
                time = "$currentYear-$currentMonth"
                autoRefresh()
            }


            provinceView.setCyclic(false)
            provinceView.setBackgroundColor(provinceView.resources.getColor(R.color.white))
            provinceView.adapter = ArrayWheelAdapter<String>(yearRange)
            // Preselects the year matching currentYear; with no match the wheel keeps its current
            // item.
            for ((index, p) in yearRange.withIndex()) {
                if (p.contains("$currentYear"))provinceView.currentItem = index
            }
            tvAddress.text = yearRange[provinceView.currentItem] + monthRange[cityView.currentItem]

            provinceView.setOnItemSelectedListener { index -> tvAddress.text = yearRange[index] + monthRange[cityView.currentItem] }
            cityView.setCyclic(false)
            cityView.setBackgroundColor(cityView.resources.getColor(R.color.white))
            cityView.adapter = ArrayWheelAdapter<String>(monthRange)
            for ((index, p) in monthRange.withIndex()) {
                // Matches the padded month, e.g. 3 selects "03月".
                if (p.contains(fillZero(currentMonth)))
                    cityView.currentItem = index
            }

            // Recomputed after both wheels are preselected, so the preview shows the initial
            // choice.
            tvAddress.text = yearRange[provinceView.currentItem] + monthRange[cityView.currentItem]
            cityView.setOnItemSelectedListener { index -> tvAddress.text = yearRange[provinceView.currentItem] + monthRange[index] }
        }


    }

    /**
     * The spinner is cleared only while refreshing. loadMoreEnd(true) runs on every call.
     */
    private fun stopRefresh() {
        if (requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout) != null && requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            requireView().findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)
        }
        adapter.loadMoreEnd(true)

    }

    override fun layoutRes(): Int {
        return R.layout.fragment_clock_tj
    }

    override fun providerVMClass(): Class<DkViewModel> {
        return DkViewModel::class.java
    }

    /**
     * Builds the picker years before initView, because initView triggers the first refresh. For
     * 2023 this gives 2019..2026; for 2018 or earlier it gives the current year minus 3 up to the
     * current year, e.g. 2015..2018.
     */
    override fun onFragmentFirstVisible() {

        if (currentYear >2019 ) {
            for (i in 2019 until currentYear+yearCount + 1){
                yearRange.add("$i"+"年")
            }
        } else {
            for (i in currentYear-yearCount until currentYear + 1){
                yearRange.add("$i"+"年")
            }
        }
        // Must be set before initView, whose autoRefresh sends it.
        time = "$currentYear-$currentMonth"
        initView()
        initLiveData()
    }

    /**
     * When offline, the grid is not rebuilt: the user gets a toast, the spinner stops and the
     * status layout shows No_Network.
     */
    override fun onRefresh() {
        val networkAvailable = isNetworkAvailable(mContext)

        if (networkAvailable) {
            fillCalendarData()
            // Passes the datas list; the observers later change its elements in place and call
            // notifyDataSetChanged.
            adapter.setNewData(datas)

            mViewModel.getCalendarWithStatics(time, personId)
        } else {
            showToast(R.string.network_error)
            stopRefresh()
            statusLayout.setStatus(LoadingLayout.No_Network)
        }
    }

    /**
     * Left empty because load-more is disabled in initView.
     */
    override fun onLoadMoreRequested() {
    }

    /**
     * Cell kinds: weekday headers, padding blanks and day cells without a record yet. Only
     * NORMALSTATUS cells take record statuses, and taps on the other two kinds are ignored.
     */
    companion object {
        val WEEKSTATUS = -1
        val PRENEXTSTATUS = -2
        val NORMALSTATUS = -3
    }
}
