/*
 * Shows one month of a person's shift schedule as a 7-column calendar grid, with a footer panel
 * for the selected day. On first visibility the fragment builds the year list, wires the grid,
 * footer and month controls, fills the grid and registers the view-model observers. Each refresh
 * rebuilds `datas` for `currentYear`/`currentMonth` and requests records for `time`; the
 * `mDkPbModel` observer then writes statuses and shift details into the matching day cells,
 * preselects a day and fills the footer. The `calendar` field is shared by the grid builder, the
 * month-step helpers and the click handler, and each of them overwrites its time. `initView` must
 * run before anything that touches `adapter` or the footer views.
 */
package com.hrm.yyzj.ui.fragment

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ck.baseresoure.view.LoadingLayout
import com.ck.baseresoure.view.dialog.BaseDialog
import com.ck.baseresoure.view.wheel.adapter.ArrayWheelAdapter
import com.ck.baseresoure.view.wheel.view.WheelView
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.getMaxDayByYearMonth
import com.hrm.yyzj.getScreenHeight
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.adapter.PbCalendarAdapter
import com.hrm.yyzj.model.bean.DKPbBean
import com.hrm.yyzj.model.bean.DkTjCalendarBean
import com.hrm.yyzj.ui.dk.DkViewModel
import kotlinx.android.synthetic.main.fragment_clock_pb.*
import java.text.SimpleDateFormat
import java.util.Calendar

class ClockPbFragment : LazyFragment<DkViewModel>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared and mutated in place, so a value read from it is only valid right after the time or
     * field it depends on was set.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Backs the grid cell by cell, so adapter click positions index straight into it. The footer
     * view follows all of the cells.
     */
    var datas = mutableListOf<DkTjCalendarBean>()
    var currentYear = calendar.get(Calendar.YEAR)
    /**
     * Kept 1-based while `Calendar.MONTH` is 0-based: March gives 2 + 1 = 3.
     */
    var currentMonth = calendar.get(Calendar.MONTH) + 1
    private lateinit var adapter: PbCalendarAdapter
    /**
     * preYear, nextYear, preMonth and nextMonth hold the results of `preMonth()` and
     * `nextMonth()`, read right after those calls.
     */
    var preYear = 0
    var nextYear = 0
    var preMonth = 0
    var nextMonth = 0
    /**
     * Today's day of month, captured once when the fragment is created. The observer uses it to
     * pick which day to preselect in any displayed month.
     */
    private var currentDay = calendar.get(Calendar.DATE)
    private var monthOfDays = 0
    private var preMonthDays = 0
    private lateinit var cl_content: View
    private lateinit var ll_holiday: View
    private lateinit var tv_holiday: TextView
    private lateinit var ll_rest: View
    private lateinit var tv_date: TextView
    private lateinit var tv_start: TextView
    private lateinit var tv_end: TextView
    private lateinit var tv_bc: TextView
    private lateinit var tv_hours: TextView
    private lateinit var tv_humanized: TextView
    /**
     * Labels for the month wheel, index 0 to 11. The save handler parses the chosen label back to
     * a number by splitting on "月".
     */
    private val monthRange = listOf(
        "01月", "02月", "03月", "04月", "05月", "06月", "07月", "08月", "09月",
        "10月", "11月", "12月"
    )

    /**
     * Strings such as "2024-3-1" also parse here, because when parsing, SimpleDateFormat ignores
     * the count of numeric pattern letters.
     */
    var format = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Index 0 is Sunday, which matches `DAY_OF_WEEK - 1` because `Calendar.SUNDAY` is 1.
     */
    private val weeks = listOf("日", "一", "二", "三", "四", "五", "六")


    /**
     * Unpadded "year-month" key sent to `getDkPb`, for example "2024-3". Every month change
     * rewrites it.
     */
    var time = ""
    override fun layoutRes(): Int = R.layout.fragment_clock_pb

    override fun providerVMClass() = DkViewModel::class.java

    /**
     * The null check covers the synthetic view when the layout is gone, and a refresh that is
     * already running is not restarted.
     */
    fun autoRefresh() {
        if (refreshLayout != null && !refreshLayout.isRefreshing) {
            rv.scrollToPosition(0)
            refreshLayout.autoRefresh()
        }
    }

    /**
     * Cleared on each schedule result and set once any record arrives. Day clicks are ignored
     * until it is true.
     */
    private var hasData = false

    /**
     * Copies the shift into the footer. The first 7 characters are the 7-character label and are
     * colored black; the value after the spaces is grey. Passing HOLIDAY as the type matches none
     * of the type checks in `showFooter`, so `showContent` alone picks the panel.
     */
    private fun fillContent(bean: DKPbBean) {
        if (bean.shift != null) {
            tv_start.text = bean.shift.startWorkTime
            tv_bc.text = bean.shift.shiftName
            tv_end.text = bean.shift.endWorkTime
            tv_hours.text = "${bean.shift.workHours}小时"
            val s = "人性化班次设置       ${bean.shift.humanizedSetting}"
            val spannableString = SpannableString(s)
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.black)), 0, 7,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_555555)),
                7,
                s.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
            tv_humanized.text = spannableString

        }
        showFooter(bean.showContent, HOLIDAY)
    }

    /**
     * Either the text or the type can pick a panel. With the default text, only the type decides:
     * type REST shows the rest panel. A NORMALSTATUS cell (-3) with no record matches nothing and
     * falls through to "节假日".
     */
    private fun showFooter(s: String? = "无排班", type: Int = NOCLOCK) {
        when {
            "班" == s || WORK == type -> {
                cl_content.visibility = View.VISIBLE
                ll_rest.visibility = View.GONE
                ll_holiday.visibility = View.GONE
            }
            "休息日" == s || REST == type -> {
                cl_content.visibility = View.GONE
                ll_rest.visibility = View.VISIBLE
                ll_holiday.visibility = View.GONE
            }
            "无" == s || NOCLOCK == type -> {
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

    private fun stopRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = false
            rv.scrollToPosition(0)
        }
        // Runs on every call, even when no refresh spinner was active.
        adapter.loadMoreEnd(true)

    }

    /**
     * Grid order is 7 weekday headers, blank cells up to the weekday of the 1st, the days of the
     * month, then blanks that fill the last week. For March 2024, the 1st is a Friday (5) and the
     * 31st a Sunday (0), so 7 + 5 + 31 + 6 = 49 cells, which is 7 full rows.
     */
    private fun fillCalendarData() {
        datas.clear()
        //设置起始日期
        val format1 = format.parse("$currentYear-$currentMonth-1")
        calendar.time = format1
        //获取当前月该月的一号是星期几
        val weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1
        //先填充星期
        for (i in 0 until weeks.size) {
            val bean =
                DkTjCalendarBean(
                    weeks[i],
                    false,
                    WEEKSTATUS
                )
            datas.add(bean)
        }
        //再填充上个月的日期
        preMonth(currentYear, currentMonth)
        val date = format.parse("$preYear-$preMonth-1")
        calendar.time = date
        preMonthDays = getMaxDayByYearMonth(preYear, preMonth)
        (1..weekDay).map {
            // One blank PRENEXTSTATUS cell is added per weekday before the 1st. When the 1st is a
            // Sunday, 1..0 is empty and none are added.
            val bean =
                DkTjCalendarBean(
                    "",
                    false,
                    PRENEXTSTATUS
                )
            datas.add(bean)
        }
        //再填充本月的日期
        val monthOfDays = getMaxDayByYearMonth(currentYear, currentMonth)
        (1..monthOfDays).map {
            // Day labels are zero-padded ("01"…"31"), so they compare equal to the
            // `fillZero(DATE)` strings built by the schedule observer.
            val bean = DkTjCalendarBean(
                fillZero(it),
                false,
                NORMALSTATUS
            )
            datas.add(bean)
        }
        //填充下个月的
        nextMonth(currentYear, currentMonth)
        val lastDay = format.parse("$currentYear-$currentMonth-$monthOfDays")
        calendar.time = lastDay
        val weekDay1 = calendar.get(Calendar.DAY_OF_WEEK) - 1  //获取最后一天是星期几
        // A month that ends on Saturday (6) gets 0 trailing blanks, and one that ends on Sunday
        // gets 6.
        val i = 6 - weekDay1
        (1..i).map {
            val bean =
                DkTjCalendarBean(
                    "",
                    false,
                    PRENEXTSTATUS
                )
            datas.add(bean)
        }
        tv_time.text = "${currentYear}年${fillZero(currentMonth)}月"
    }

    /**
     * `add` carries into the year: (2024, 12) becomes January 2025, giving nextYear 2025 and
     * nextMonth 1.
     */
    fun nextMonth(year: Int, month: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.add(Calendar.MONTH, 1)
        nextYear = calendar.get(Calendar.YEAR)
        nextMonth = calendar.get(Calendar.MONTH) + 1
    }

    /**
     * 获取上个月得年月
     */
    fun preMonth(year: Int, month: Int) {
        // The mirror of `nextMonth`: (2024, 1) steps back to nextYear-style results preYear 2023
        // and preMonth 12.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.add(Calendar.MONTH, -1)
        preYear = calendar.get(Calendar.YEAR)
        preMonth = calendar.get(Calendar.MONTH) + 1
    }

    /**
     * 把月份转换成固定格式
     */
    fun fillZero(month: Int): String {
        // Pads single digits for both months and days: 5 gives "05" and 12 stays "12".
        return if (month <= 9) {
            "0" + month
        } else {
            month.toString()

        }
    }


    /**
     * `yearRange` is filled before `initView`, because the next-month bound reads its last entry.
     * If the current year is 2019 or earlier it holds the current year and the three before it.
     * Otherwise it runs from 2019 to the current year + 3; for 2024 that is 2019…2027, nine
     * entries.
     */
    override fun onFragmentFirstVisible() {
        if (currentYear <= 2019) {
            (yearCount downTo 0).forEach {
                yearRange.add("${currentYear - it}年")
            }
        } else {
            (2019..currentYear + yearCount).forEach {
                yearRange.add("${it}年")
            }
        }
        time = "$currentYear-$currentMonth"

        initView()
        fillCalendarData()
        initLiveData()

    }

    /**
     * Feeds the year wheel, and its last entry is the upper limit for stepping forward.
     */
    val yearRange = mutableListOf<String>()
    private var yearCount = 3
    /**
     * With a network connection the grid is rebuilt and shown blank first; the observer fills it
     * when `getDkPb` answers. Without one, the spinner stops and the empty view switches to its
     * no-network state.
     */
    override fun onRefresh() {
        val isNetWork = isNetworkAvailable(mContext)
        if (isNetWork) {
            fillCalendarData()
            adapter.setNewData(datas)
            mViewModel.getDkPb(time, personId)
        } else {
            showToast(R.string.network_error)
            stopRefresh()
            statusLayout.setStatus(LoadingLayout.No_Network)
        }
    }

    private lateinit var statusLayout: LoadingLayout
    private lateinit var cityView: WheelView
    private lateinit var provinceView: WheelView
    fun initView() {
        // The day-detail layout is added as the adapter's footer, so it always sits below the last
        // week row. All three of its panels start hidden.
        val header = View.inflate(mContext, R.layout.layout_dk_pb_footer, null)
        cl_content = header.findViewById(R.id.cl_content)
        ll_holiday = header.findViewById(R.id.ll_holiday)
        tv_holiday = header.findViewById(R.id.tv_holiday)
        ll_rest = header.findViewById(R.id.ll_rest)
        tv_date = header.findViewById(R.id.tv_date)
        tv_start = header.findViewById(R.id.tv_start)
        tv_end = header.findViewById(R.id.tv_end)
        tv_bc = header.findViewById(R.id.tv_bc)
        tv_humanized = header.findViewById(R.id.tv_humanized)
        tv_hours = header.findViewById(R.id.tv_hours)
        cl_content.visibility = View.GONE
        ll_holiday.visibility = View.GONE
        ll_rest.visibility = View.GONE
        // Seven columns make each row one week, which lines up with the 7 header cells and the
        // blank padding.
        rv.layoutManager = GridLayoutManager(mContext, 7, RecyclerView.VERTICAL, false)
        adapter = PbCalendarAdapter()
        adapter.bindToRecyclerView(rv)
        adapter.setEnableLoadMore(false)
        adapter.addFooterView(header)
        adapter.setEmptyView(R.layout.list_status_layout, rv.parent as ViewGroup)
        // The reload action on the empty-state layout starts the same refresh as the swipe
        // gesture.
        statusLayout = adapter.emptyView.findViewById(R.id.status)
        statusLayout.setOnReloadListener {
            autoRefresh()
        }
        // Only day cells react, and only after data arrived. Clicking a header or blank cell while
        // data exists does nothing. The loop leaves exactly the clicked cell selected, and
        // clicking a cell that is already selected leaves the footer unchanged.
        adapter.setOnItemClickListener { _, _, position ->

            if (datas[position].statue != WEEKSTATUS && datas[position].statue != PRENEXTSTATUS && hasData) {
                calendar.time =
                    format.parse("$currentYear-$currentMonth-${datas[position].dateTime}")
                for (i in datas.indices) {
                    if (position == i) {
                        if (!datas[i].isSelect) {
                            datas[i].isSelect = true
                            calendar.time =
                                format.parse("$currentYear-$currentMonth-${datas[position].dateTime}")
                            val weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1
                            // Shift fields are only rewritten for work days. For other statuses,
                            // `showFooter` hides the work panel, so the old values stay but are
                            // not shown.
                            if (datas[position].statue == WORK) {
                                tv_bc.text = datas[position].shiftName
                                tv_start.text = datas[position].startWorkTime
                                tv_end.text = datas[position].endWorkTime
                                tv_hours.text = "${datas[position].workHours}小时"
                                val s =
                                    "人性化班次设置       ${datas[position].humanizedSetting}"
                                val spannableString = SpannableString(s)
                                spannableString.setSpan(
                                    ForegroundColorSpan(resources.getColor(R.color.black)), 0, 7,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )

                                spannableString.setSpan(
                                    ForegroundColorSpan(resources.getColor(R.color.color_555555)),
                                    7,
                                    s.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                );

                                tv_humanized.text = spannableString
                            }
                            tv_date.text =
                                "${currentYear}年${fillZero(currentMonth)}月${datas[position].dateTime}日  星期${weeks[weekDay]}"

                            // The cell's status, as set by the observer, is passed as the type
                            // with the default text, so the type alone picks the panel.
                            showFooter(type = datas[i].statue)
                        }
                    } else {
                        datas[i].isSelect = false
                    }
                }
                adapter.notifyDataSetChanged()
            } else {
                if (!hasData) {
                    showToast("暂无排班信息")
                }
            }
        }
        refreshLayout.setOnRefreshListener(this)
        autoRefresh()

        tv_pre.click {
            // January 2019 is the earliest month reachable, which matches the first year of
            // `yearRange` when the current year is after 2019. Steps are ignored while a refresh
            // runs.
            if (currentYear == 2019 && currentMonth == 1) {
                showToast("超出选择范围")
            } else if (!refreshLayout.isRefreshing) {
                preMonth(currentYear, currentMonth)
                currentYear = preYear
                currentMonth = preMonth
                time = "$currentYear-$currentMonth"
                autoRefresh()
            }
        }
        tv_next.click {
            // The upper limit is December of the last year in `yearRange`, for example "2027年"
            // parses to 2027.
            if (currentYear == yearRange[yearRange.size - 1].split("年")[0].toInt() && currentMonth == 12) {
                showToast("超出选择范围")
            } else if (!refreshLayout.isRefreshing) {
                nextMonth(currentYear, currentMonth)
                currentYear = nextYear
                currentMonth = nextMonth
                time = "$currentYear-$currentMonth"
                autoRefresh()
            }
        }

        // Opens a full-screen bottom dialog with a year wheel (`provinceView`) and a month wheel
        // (`cityView`). Saving turns the wheel positions back into `currentYear`/`currentMonth`
        // and refreshes.
        tv_time.setOnClickListener {
            val view = LayoutInflater.from(mContext)
                .inflate(R.layout.chooseaddress, null)
            var dialog =
                BaseDialog.with(mContext).setAnimation(R.style.BottomShow)
                    .setView(view)
                    .setHeight(getScreenHeight(mContext))
                    .setWidth(getScreenWidth(mContext))
                    .create().show()
            cityView = view.findViewById(R.id.cityView)
            provinceView = view.findViewById(R.id.provinceView)
            cityView.visibility = View.VISIBLE
            val btn_save = view.findViewById<TextView>(R.id.btn_save)
            //取消按钮
            val btn_cancle = view.findViewById<TextView>(R.id.btn_cancle)
            //取消dialog
            btn_cancle.setOnClickListener({ dialog?.dismiss() })
            // 地址
            val tv_address = view.findViewById<TextView>(R.id.tv_address)

            //确定按钮
            btn_save.setOnClickListener {
                dialog?.dismiss()
                // The dialog is dismissed first, so a save during a running refresh closes it
                // without applying the choice.
                if (refreshLayout.isRefreshing) return@setOnClickListener
                // For example, "2025年".split("年")[0] gives "2025", which becomes 2025.
                currentYear = yearRange[provinceView.currentItem].split("年")[0].toInt()
                currentMonth = monthRange[cityView.currentItem].split("月")[0].toInt()
                tv_time.text = yearRange[provinceView.currentItem] + monthRange[cityView.currentItem]
                time = "$currentYear-$currentMonth"
                autoRefresh()

            }

            //年份滑轮
            provinceView.isCyclic = false
            provinceView.setBackgroundColor(provinceView.resources.getColor(R.color.white))
            var adapater = ArrayWheelAdapter(yearRange)
            provinceView.setAdapter(adapater)
            // Starts the year wheel on the entry that contains the displayed year.
            yearRange.forEachIndexed { index, s ->
                if (s.contains(currentYear.toString())) {
                    provinceView.currentItem = index
                }
            }
            tv_address.text =
                yearRange[provinceView.currentItem] + monthRange[cityView.currentItem]
            provinceView.setOnItemSelectedListener {
                tv_address.text = yearRange.get(it) + monthRange[cityView.currentItem]
            }

            //月份滑轮
            cityView.isCyclic = false
            cityView.setBackgroundColor(cityView.resources.getColor(R.color.white))
            cityView.adapter = ArrayWheelAdapter<String>(monthRange)
            // Matches the padded month inside its label: currentMonth 3 gives "03", found in
            // "03月".
            monthRange.forEachIndexed { index, s ->
                if (s.contains(fillZero(currentMonth))) {
                    cityView.currentItem = index
                }
            }
            tv_address.text =
                yearRange[provinceView.currentItem] + monthRange[cityView.currentItem]
            cityView.setOnItemSelectedListener {
                tv_address.text = yearRange[provinceView.currentItem] + monthRange.get(it)
            }

        }
    }
    /**
     * Must run after `initView`, because both observers touch `adapter` and the footer views.
     */
    fun initLiveData() {
        mViewModel.mFinished.observe(this, Observer {
            stopRefresh()
        })
        mViewModel.mDkPbModel.observe(this, Observer {
            // A null result, or a null record list, leaves `hasData` false and the grid is not
            // redrawn in the null-result case.
            hasData = false
            if (it != null) {
                val errorMsg = it.errorMsg
                if (errorMsg != null) {
                    showToast(errorMsg)
                }
                // A local calendar, so parsing record dates does not disturb the shared `calendar`
                // field.
                val calendar = Calendar.getInstance()
                val dayDataTime = fillZero(currentDay)
                val currentDataTime = fillZero(currentMonth)
                val listData = it.mDkPbBean
                // Each record's "yyyy-MM-dd" date is reduced to a padded day and month and matched
                // against the day-cell labels.
                listData?.indices?.forEach { index ->
                    hasData = true
                    calendar.time = format.parse(listData[index].time)
                    val data = fillZero(calendar[Calendar.DATE])
                    val month = fillZero(calendar[Calendar.MONTH] + 1)
                    val monthDays = getMaxDayByYearMonth(
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH] + 1
                    )
                    // Only day cells still in NORMALSTATUS can match. Once a record sets a cell's
                    // status, a later record with the same day no longer matches it.
                    datas.indices.forEach { index1 ->
                        if (data == datas[index1].dateTime && datas[index1].statue == NORMALSTATUS) {
                            // Both arms apply the same rule. A cell is selected when its day
                            // equals today's day of month. Otherwise, when today's day is past the
                            // record month's length, the last record is selected. For example, on
                            // the 31st while viewing February 2024 (29 days), the last record's
                            // day gets selected.
                            if (currentDataTime == month) {
                                //设置当前时间
                                if (dayDataTime == data) {
                                    datas[index1].isSelect = true
                                    val weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1
                                    tv_date.text =
                                        "${currentYear}年${fillZero(currentMonth)}月${data}日  星期${weeks[weekDay]}"
                                    fillContent(listData[index])
                                } else if (currentDay > monthDays && index == listData.size - 1) {
                                    datas[index1].isSelect = true
                                    val weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1
                                    tv_date.text =
                                        "${currentYear}年${fillZero(currentMonth)}月${data}日  星期${weeks[weekDay]}"
                                    fillContent(listData[index])
                                }
                            } else {
                                if (dayDataTime == data) {
                                    datas[index1].isSelect = true
                                    val weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1
                                    tv_date.text =
                                        "${currentYear}年${fillZero(currentMonth)}月${data}日  星期${weeks[weekDay]}"
                                    fillContent(listData[index])
                                } else if (currentDay > monthDays && index == listData.size - 1) {
                                    datas[index1].isSelect = true
                                    val weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1
                                    tv_date.text =
                                        "${currentYear}年${fillZero(currentMonth)}月${data}日  星期${weeks[weekDay]}"
                                    fillContent(listData[index])
                                }
                            }
                            // "班" becomes WORK and its shift details are copied into the cell for
                            // later clicks. "休息日" becomes REST, "无" becomes NOCLOCK, and any other
                            // text becomes HOLIDAY.
                            when (listData[index].showContent) {
                                "班" -> {
                                    datas[index1].statue = WORK
                                    val dkPbBean = listData[index].shift
                                    if (dkPbBean != null) {
                                        datas[index1].shiftName = dkPbBean.shiftName
                                        datas[index1].startWorkTime = dkPbBean.startWorkTime
                                        datas[index1].endWorkTime = dkPbBean.endWorkTime
                                        datas[index1].workHours = dkPbBean.workHours
                                        datas[index1].humanizedSetting = dkPbBean.humanizedSetting
                                    }
                                }
                                "休息日" -> datas[index1].statue = REST
                                "无" -> datas[index1].statue = NOCLOCK
                                else -> datas[index1].statue = HOLIDAY
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }
        })

    }

    /**
     * The non-negative statuses come from schedule records. The negative ones mark weekday
     * headers, blank padding cells and day cells that have no record yet.
     */
    companion object {
        val WORK = 0
        val REST = 1
        val HOLIDAY = 2
        val NOCLOCK = 3
        val WEEKSTATUS = -1
        val PRENEXTSTATUS = -2
        val NORMALSTATUS = -3
        val STRWORK = "班"
        val STRREST = "休"
        val STRHOLIDAY = "假"

    }

}
