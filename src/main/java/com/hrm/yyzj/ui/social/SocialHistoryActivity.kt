/*
 * Shows a user's social insurance payment records for one month and lets them pick the month and
 * the record type in bottom wheel dialogs. initView wires up the list, the footer totals and the
 * view-model observers, then starts a refresh. The first onRefresh requests the list of months.
 * The month observer fills years and dateData, picks the latest month of the first entry and
 * requests that month's detail. Later refreshes request detail for the stored date and type, and
 * both pickers rewrite those fields from the shared years and dateData before refreshing again.
 */
package com.hrm.yyzj.ui.social

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ck.baseresoure.view.LoadingLayout
import com.ck.baseresoure.view.dialog.BaseDialog
import com.ck.baseresoure.view.wheel.adapter.ArrayWheelAdapter
import com.ck.baseresoure.view.wheel.view.WheelView
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.SocialHistoryAdapter
import com.hrm.yyzj.click
import com.hrm.yyzj.getScreenHeight
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.model.bean.SocialDateBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.userBean
import kotlinx.android.synthetic.main.activity_social_history.*

class SocialHistoryActivity : BaseVMActivity<SocialViewModel>(), SwipeRefreshLayout.OnRefreshListener {

    // Created in initView and used by the observers and by stopRefresh, so those must not run
    // before initView.
    private lateinit var adapter: SocialHistoryAdapter

    override fun getLayoutResId() = R.layout.activity_social_history

    override fun providerVMClass() = SocialViewModel::class.java

    // Taken from the adapter's empty view; it switches between the success, empty, error and
    // no-network states.
    private lateinit var statusLayout: LoadingLayout

    // Runs only when no refresh is already in progress, so a second request is not stacked on a
    // running one. The list is scrolled to the top first.
    private fun autoRefresh() {
        if (refreshLayout != null && !refreshLayout!!.isRefreshing) {
            rv.scrollToPosition(0)
            refreshLayout!!.autoRefresh()
        }
    }

    // Month groups from the server, sorted so regular entries come before back payments. Its first
    // element picks the default type and month.
    var dataAll: List<SocialDateBean>? = null

    // Record type sent as operateType. It is compared against tv_status text to see whether the
    // type picker changed anything.
    var type = "正常"
    var currentYear = "2019"
    var currentMonth = "01"
    // Request month in "yyyy-MM" form, built by stripping the 年 and 月 suffixes from currentYear
    // and currentMonth.
    var date = "$currentYear-$currentMonth"

    // Year labels such as "2019年". The LinkedHashSet keeps first-seen order and drops duplicates,
    // and that order is the year wheel's index order.
    var years: MutableSet<String> = LinkedHashSet()

    // Called when the view model finishes and on every early exit from onRefresh, so the spinner
    // never stays on.
    private fun stopRefresh() {
        if (refreshLayout != null && refreshLayout!!.isRefreshing) {
            refreshLayout!!.isRefreshing = false
        }
        adapter.loadMoreComplete()
    }

    override fun initView() {
        super.initView()

        tv_title.text = "缴费记录"


        back.click {
            finish()
        }
        ll_month_type.click {
            // The type picker opens only when more than one month group exists, meaning there is
            // something to switch to.
            if (dataAll != null && dataAll?.size!! > 1) {
                showType()
            }
        }
        ll_month.click {
            // The month picker opens only after the month list has filled years.
            if (years.isNotEmpty()) {
                showYears()
            }
        }

        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val footer = View.inflate(this, R.layout.layout_social_history_footer, null)
        val personTv = footer.findViewById<TextView>(R.id.rv_personal)
        val enterTv = footer.findViewById<TextView>(R.id.tv_company)
        val allTv = footer.findViewById<TextView>(R.id.tv_total)
        adapter = SocialHistoryAdapter()
        adapter.bindToRecyclerView(rv)
        adapter.addFooterView(footer)
        // The empty view holds the LoadingLayout, so statusLayout must be looked up after this
        // call.
        adapter.setEmptyView(R.layout.list_status_layout, rv.parent as ViewGroup)
        statusLayout = adapter.emptyView.findViewById(R.id.status)
        statusLayout.setOnReloadListener {
            autoRefresh()
        }
        statusLayout.setEmptyText(getString(R.string.social_empty))
        statusLayout.setErrorText(getString(R.string.social_empty))

        refreshLayout.setOnRefreshListener(this)

        autoRefresh()

        mViewModel.mSocialHistory.observe(this, Observer {
            // An empty or null insurances list shows the empty state and a toast, but the footer
            // totals below are still updated.
            val empty = it.insurances.isNullOrEmpty()
            if (empty) {
                showToast(getString(R.string.social_empty))
                statusLayout.setStatus(LoadingLayout.Empty)
            } else {
                statusLayout.setStatus(LoadingLayout.Success)
            }
            // The personal total adds social and housing-fund amounts. For example, 300 and 200
            // display as "￥500.0" because of toFloat.
            personTv.text = "￥" + (it.personSocialMoney + it.personAccumulateFundMoney).toFloat()
            enterTv.text = "￥" + (it.enterpriseSocialMoney + it.enterpriseAccumulateFundMoney).toFloat()

            allTv.text = "￥" + (it.allMoney)

            adapter.setNewData(it.insurances)
            // No paging is used, so load-more is closed as soon as data is set.
            adapter.loadMoreEnd(true)
        })

        mViewModel.mSocialDate.observe(this, Observer {
            if (it.isNotEmpty()) {
                ll_month.visibility = View.VISIBLE
                ll_month_type.visibility = View.VISIBLE
                view_top.visibility = View.VISIBLE

                // back payments ("补缴") are placed after the regular ones
                this.dataAll = it.sortedWith(
                    compareBy<SocialDateBean> { it.type == "补缴" })


                // Both collections are rebuilt from scratch each time the month list arrives.
                years.clear()
                dateData.clear()

                // This expects the first entry to have at least one month; the last element is
                // treated as the latest. For example, ["2019-11","2019-12"] gives "2019-12".
                val dates = dataAll!![0].months
                val current = dates.get(dates.size - 1)

                for (bean in dates) {
                    val split = bean.split("-")
                    // Entries without a "-" add no year.
                    if (split.isNotEmpty() && split.size > 1) {
                        years += "${split[0]}年"
                    }
                }

                for (i in 0 until years.size) {
                    dateData.put(years.elementAt(i), mutableListOf())
                }



                // group the "yyyy-MM" entries into months per year
                for (i in dates.indices) {
                    for (j in 0 until years.size) {
                        val y = years.elementAt(j).split("年")[0]
                        if (dates[i].contains(y)) {
                            // A month goes under a year when its text contains that year's digits.
                            // For example, "2019-03" adds "03月" to the list for "2019年".
                            dateData[years.elementAt(j)]?.add("${dates[i].split("-")[1]}月")
                        }
                    }
                }

                // Continuing the example, "2019-12" becomes currentYear "2019年" and currentMonth
                // "12月", so tv_year reads "2019年12月" and date is "2019-12".
                currentYear = "${current.split("-")[0]}年"
                currentMonth = "${current.split("-")[1]}月"
                tv_year.text = "$currentYear$currentMonth"
                type = dataAll!![0].type.toString()
                tv_status.text = dataAll!![0].type

                date = "${currentYear.split("年")[0]}-${currentMonth.split("月")[0]}"
                // Detail is requested right away for the chosen month and the first entry's type,
                // without waiting for another pull-to-refresh.
                mViewModel.getSocialHistory("https://social.ledger-service.example/Ledger/GetLedgerDetailByMonth?idNumber=${userBean?.idNumber}&&month=$date&&isInsurance=true&&operateType=$type")

            } else {
                // With no months, the selectors are hidden and the list is cleared to the empty
                // state.
                ll_month.visibility = View.GONE
                ll_month_type.visibility = View.GONE
                view_top.visibility = View.GONE
                showToast(getString(R.string.social_empty))
                statusLayout.setStatus(LoadingLayout.Empty)
                adapter.setNewData(listOf())
                adapter.loadMoreEnd(true)
            }
        })
        mViewModel.mFinished.observe(this, Observer {
            stopRefresh()
        })
        mViewModel.mException.observe(this, Observer {
            // If no months were ever loaded, isFirst is reset so the next refresh requests the
            // month list again instead of month detail.
            if (dateData.isEmpty()) isFirst = true
            statusLayout.setStatus(LoadingLayout.Error)
        })

    }


    override fun onRefresh() {
        val network = isNetworkAvailable()
        if (network) {
            // The first successful refresh fetches the month list. The month observer then issues
            // the detail request itself.
            if (isFirst) {
                isFirst = false
                mViewModel.getSocialDate("https://social.ledger-service.example/Ledger/GetLedgerMonths/${userBean?.idNumber}")
            } else if (dateData.isNotEmpty()) {
                mViewModel.getSocialHistory("https://social.ledger-service.example/Ledger/GetLedgerDetailByMonth?idNumber=${userBean?.idNumber}&&month=$date&&isInsurance=true&&operateType=$type")
            } else {
                showToast(getString(R.string.social_empty))
                stopRefresh()
            }

        } else {
            showToast(R.string.network_error)
            stopRefresh()
            statusLayout.setStatus(LoadingLayout.No_Network)
        }
    }

    // True until the month list is requested. It is set back to true by the exception observer
    // only while dateData is empty.
    var isFirst = true

    // Wheel positions map directly to these labels, so index 0 is the regular type and index 1 is
    // back payment.
    var typeData = listOf<String>("正常", "补缴")
    // Maps year label to its month labels, such as "2019年" to ["01月","02月"], in insertion order.
    var dateData = mutableMapOf<String, MutableList<String>>()


    fun showType() {
        val window =
            LayoutInflater.from(this)
                .inflate(R.layout.chooseaddress, null)
        val baseDialogS = BaseDialog.with(this).setAnimation(R.style.BottomShow).setView(window)
            .setHeight(getScreenHeight(this)).setWidth(getScreenWidth(this)).create().show()
        val provinceView: WheelView = window.findViewById<WheelView>(R.id.provinceView)
        val btn_save = window.findViewById<TextView>(R.id.btn_save)
        val btn_cancle = window.findViewById<TextView>(R.id.btn_cancle)
        btn_cancle.setOnClickListener { baseDialogS?.dismiss() }
        val address = window.findViewById<TextView>(R.id.tv_address)

        btn_save.setOnClickListener {
            baseDialogS?.dismiss()


            // The chosen wheel index selects the type. Nothing is rebuilt or refreshed when it
            // matches the type already shown.
            type = typeData[provinceView.currentItem]

            if (type != tv_status.text.toString()) {
                tv_status.text = type
                years.clear()
                dateData.clear()

                val dates = dataAll!![0].months
                // Default month if no entry matches the chosen type. Otherwise it is replaced by
                // the last month of the last matching entry.
                var current = dates[dataAll!![0].months.size - 1]

                // Years from all entries of the chosen type end up in one set, and each year's
                // month list is created once and kept across matching entries.
                for (bean in dataAll!!) {
                    if (type == bean.type) {
                        val dates = bean.months
                        current = dates[dates.size - 1]
                        for (bean in dates) {
                            val split = bean.split("-")
                            if (split.isNotEmpty() && split.size > 1) {
                                years += "${split[0]}年"
                            }
                        }

                        for (i in 0 until years.size) {
                            // getOrPut keeps a year's list when several entries of this type share
                            // that year, so their months accumulate instead of being replaced.
                            dateData.getOrPut(years.elementAt(i)) { mutableListOf() }
                        }



                        for (i in dates.indices) {
                            for (j in 0 until years.size) {
                                val y = years.elementAt(j).split("年")[0]
                                if (dates[i].contains(y)) {
                                    dateData[years.elementAt(j)]?.add("${dates[i].split("-")[1]}月")
                                }
                            }
                        }
                    }
                }


                currentYear = "${current.split("-")[0]}年"
                currentMonth = "${current.split("-")[1]}月"

                tv_year.text = "$currentYear$currentMonth"
                date = "${currentYear.split("年")[0]}-${currentMonth.split("月")[0]}"

                // The new type and date are used by onRefresh through its dateData branch.
                autoRefresh()
            }
        }
        address.text = type
        provinceView.setCyclic(false)
        // The wheel is preset to the position of the current type.
        for ((index, value) in typeData.toTypedArray().withIndex()) {
            if (type == value) {
                provinceView.setCurrentItem(index)
            }
        }
        provinceView.setBackgroundColor(provinceView.getResources().getColor(R.color.white));
        provinceView.setAdapter(ArrayWheelAdapter<String>(typeData))
        provinceView.setOnItemSelectedListener { index ->
            address.text = typeData[index]
        }
    }


    fun showYears() {
        val window =
            LayoutInflater.from(this)
                .inflate(R.layout.chooseaddress, null)
        val baseDialogS = BaseDialog.with(this).setAnimation(R.style.BottomShow).setView(window)
            .setHeight(getScreenHeight(this)).setWidth(getScreenWidth(this)).create().show()
        // Stored in fields so the nested selection listeners below work with this dialog's wheels.
        provinceView = window.findViewById(R.id.provinceView)
        cityView = window.findViewById(R.id.cityView)
        cityView.visibility = View.VISIBLE
        val btn_save = window.findViewById<TextView>(R.id.btn_save)
        val btn_cancle = window.findViewById<TextView>(R.id.btn_cancle)
        btn_cancle.setOnClickListener { baseDialogS?.dismiss() }
        val address = window.findViewById<TextView>(R.id.tv_address)

        btn_save.setOnClickListener {

            baseDialogS?.dismiss()

            // tv_year shows the wheel positions. The request date comes from currentYear and
            // currentMonth, which the selection listeners update.
            val year = years.elementAt(provinceView.currentItem)
            val month = dateData[year]?.get(cityView.currentItem)
            tv_year.text = year + month

            date = "${currentYear.split("年")[0]}-${currentMonth.split("月")[0]}"

            autoRefresh()
        }

        address.text = currentYear + currentMonth
        provinceView.setCyclic(false)
        provinceView.setBackgroundColor(provinceView.getResources().getColor(R.color.white));
        for ((index, value) in years.toTypedArray().withIndex()) {
            if (value == currentYear) {
                provinceView.setCurrentItem(index)
            }
        }
        provinceView.setAdapter(ArrayWheelAdapter<String>(years.toList()))
        // Changing the year resets the month wheel to that year's first month and updates
        // currentMonth to match. For example, choosing "2018年" with ["05月","06月"] gives
        // "2018年05月".
        provinceView.setOnItemSelectedListener { index ->
            currentYear = years.elementAt(index)
            address.text = currentYear + currentMonth
            cityView.setCyclic(false)
            cityView.setBackgroundColor(cityView.getResources().getColor(R.color.white));
            cityView.currentItem = 0
            cityView.setAdapter(ArrayWheelAdapter<String>(dateData[currentYear].orEmpty()))
            currentMonth = dateData[currentYear]?.get(cityView.currentItem).toString()
            address.text = currentYear + currentMonth

            // Re-registered after each year change so month picks keep updating currentMonth for
            // the new year.
            cityView.setOnItemSelectedListener { index ->
                currentMonth = dateData[currentYear]?.get(index).toString()
                address.text = currentYear + currentMonth
            }
        }
        cityView.setCyclic(false)
        cityView.setBackgroundColor(cityView.getResources().getColor(R.color.white));
        // Presets the month wheel to currentMonth within the current year's list. Without a match
        // it stays at its default position.
        for ((index, value) in dateData[currentYear]?.toTypedArray().orEmpty().withIndex()) {
            if (currentMonth == value) {
                cityView.setCurrentItem(index)
            }
        }
        cityView.setAdapter(ArrayWheelAdapter<String>(dateData[currentYear].orEmpty()))
        cityView.setOnItemSelectedListener { index ->
            currentMonth = dateData[currentYear]?.get(index).toString()
            address.text = currentYear + currentMonth
        }


    }

    private lateinit var cityView: WheelView
    private lateinit var provinceView: WheelView
}
