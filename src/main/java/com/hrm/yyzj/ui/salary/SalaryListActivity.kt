/*
 * Shows the signed-in user's salary records in a pull-to-refresh list that can be filtered by
 * year. A refresh calls onRefresh, which asks SalaryViewModel for the list of the selected year.
 * The mSalaryList observer then stops the spinner, sets the status view and replaces the adapter's
 * rows in one go. A bottom dialog with a year wheel changes year and starts a refresh. A
 * LiveEventBus event carrying a row position marks that row as confirmed.
 */
package com.hrm.yyzj.ui.salary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ck.baseresoure.view.LoadingLayout
import com.ck.baseresoure.view.dialog.BaseDialog
import com.ck.baseresoure.view.wheel.adapter.ArrayWheelAdapter
import com.ck.baseresoure.view.wheel.view.WheelView
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.SalaryAdapter
import com.hrm.yyzj.model.bean.SalaryBean
import com.hrm.yyzj.model.bean.SalaryDataBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.util.ARouterUtils
import com.hrm.yyzj.click
import com.hrm.yyzj.getScreenHeight
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.userBean
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_salary_list.*

import java.util.Calendar

@Route(path = "/fyw/app/salary_list",extras = ARouterUtils.LOGIN_NEED)
class SalaryListActivity : BaseVMActivity<SalaryViewModel>(),
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {
    var page = 1
    // "-1" requests all years
    var year = "-1"

    var datas: MutableList<SalaryBean> = ArrayList()
    private lateinit var adapter: SalaryAdapter
    /**
     * Labels shown in the year wheel; index 0 is the escaped entry added first and maps to year
     * "-1", every other entry is a year number followed by the escaped suffix.
     */
    private var yearRange = mutableListOf<String>()
    private lateinit var provinceView: WheelView
    private var startYear = "2019"
    private var yearCount = 3
    private var currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)
    private var isEnd = false
    private lateinit var statusLayout: LoadingLayout
    /**
     * Returns early while a refresh is running so a second request is not started, and scrolls to
     * the top before asking the refresh layout to refresh.
     */
    private fun autoRefresh() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing) return
            rv.scrollToPosition(0)
            refreshLayout.autoRefresh()
        }
    }

    /**
     * Called on success, failure and offline paths, so both the pull spinner and the adapter's
     * load-more state are cleared whatever the outcome.
     */
    private fun stopRefresh() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing) {
                refreshLayout.isRefreshing = false
            }
        }
        adapter.loadMoreComplete()
    }

    override fun initData() {
        super.initData()
        // Success is set first and only overridden by Error or Empty, so a non-empty result leaves
        // the status at Success; data is pushed to the adapter even on error.
        mViewModel.mSalaryList.observe(this) {
            stopRefresh()
            statusLayout.setStatus(LoadingLayout.Success)
            if (!it.errorMsg.isNullOrBlank()) {
                statusLayout.setStatus(LoadingLayout.Error)
                showToast(it.errorMsg ?: "")
            } else if (it.data?.data == null || it.data?.data!!.isEmpty()) {
                statusLayout.setStatus(LoadingLayout.Empty)
            }
            adapter.setNewData((it.data as SalaryDataBean?)?.data)
            // The whole list arrives in one response, so load-more is ended at once; passing true
            // hides the end footer.
            adapter.loadMoreEnd(true)
        }

        LiveEventBus.get<Any>("SALARYCONFIRMCHANGE")
            .observe(this) {
                // Only an Int other than -1 is treated as a row position in adapter.data, the same
                // kind of position the click handler passes as "index".
                if (it is Int && it != -1) {
                    adapter.data[it].isConfirm = "\u5df2\u786e\u8ba4"
                    adapter.notifyItemChanged(it)
                }
            }
    }

    override fun initView() {
        super.initView()
        tv_title.text = getString(R.string.home_salary)
        back.click {
            finish()
        }

        // Example: with currentYear 2024 and startYear 2019 the else branch adds 2019 to 2024
        // (seven entries in all); with currentYear 2019 the first branch adds 2016 to 2019.
        yearRange.add("\u5168\u90e8")
        if (currentYear <= startYear.toInt()) {
            for (i in yearCount downTo 0) {
                yearRange.add("${startYear.toInt() - i}\u5e74")
            }
        } else {
            for (i in startYear.toInt()..currentYear) {
                yearRange.add("${i}\u5e74")
            }
        }
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = SalaryAdapter(datas)
        adapter.bindToRecyclerView(rv)
        adapter.setOnLoadMoreListener(this, rv)
        // The empty view holds the LoadingLayout that the observer and onRefresh switch between
        // states; its reload action starts a refresh.
        adapter.setEmptyView(R.layout.list_status_layout, rv.parent as ViewGroup)
        statusLayout = adapter.emptyView.findViewById(R.id.status)
        statusLayout.setOnReloadListener {
            autoRefresh()
        }
        adapter.setOnItemClickListener { _, it, position ->
            it.isEnabled = false
            it.postDelayed({
                it.isEnabled = true
                val bundle = Bundle()
                bundle.putInt("index", position)
                bundle.putString("confirm", adapter.data[position].isConfirm)
                bundle.putString("taskname", adapter.data[position].taskName)
                bundle.putDouble("payroll", adapter.data[position].payroll)
                bundle.putString("dataID", adapter.data[position].salaryCalculateDataID)
                bundle.putString("taskID", adapter.data[position].salaryCalculateTaskID)
                ARouterUtils.jumpBundle(this, "/fyw/app/salary_content", bundle)
            }, 300)
        }
        refreshLayout.setOnRefreshListener(this)
        all.setOnClickListener {
            val inflater: LayoutInflater = LayoutInflater.from(this)
            val view: View = inflater.inflate(R.layout.chooseaddress, null)
            // A new dialog and wheel are built on each click, so the wheel always starts at index
            // 0 rather than the last choice.
            var mDailog: BaseDialog? = BaseDialog.with(this)
                .setAnimation(R.style.BottomShow)
                .setView(view)
                .setHeight(getScreenHeight(this))
                .setWidth(getScreenWidth(this))
                .create()
                .show()
            provinceView = view.findViewById(R.id.provinceView)
            val btnSure: TextView = view.findViewById(R.id.btn_save)
            val btnCancel: TextView = view.findViewById(R.id.btn_cancle)
            val tvAddress: TextView = view.findViewById(R.id.tv_address)
            btnCancel.setOnClickListener {
                mDailog?.dismiss()
            }
            btnSure.setOnClickListener {
                mDailog?.dismiss()
                tv_year.text = yearRange[provinceView.currentItem]
                // Splitting on the escaped suffix keeps the number, e.g. an entry for 2021 gives
                // "2021"; index 0 gives "-1".
                year =
                    if (provinceView.currentItem != 0) yearRange[provinceView.currentItem].split("\u5e74")[0] else "-1"
                autoRefresh()
            }
            provinceView.setCyclic(false)
            provinceView.setBackgroundColor(provinceView.resources.getColor(R.color.white))
            provinceView.adapter = ArrayWheelAdapter(yearRange)
            provinceView.currentItem = 0
            tvAddress.text = yearRange[provinceView.currentItem]
            provinceView.setOnItemSelectedListener {
                tvAddress.text = yearRange[it]
            }

        }
        // Starts the first load as soon as the views are set up.
        autoRefresh()
    }

    override fun onRefresh() {
        // When offline no request is made; the spinner is stopped and the status view shows
        // No_Network instead.
        if (isNetworkAvailable(this)) {
            mViewModel.getSalaryList("https://salaryapi.example/api/SalaryCommon/GetSalaryDataListNew?idCard=${userBean?.idNumber}&year=$year")
        } else {
            showToast(R.string.network_error)
            stopRefresh()
            statusLayout.setStatus(LoadingLayout.No_Network)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_salary_list
    }

    /**
     * Left empty because the observer ends load-more after every response.
     */
    override fun onLoadMoreRequested() {
    }

    override fun providerVMClass(): Class<SalaryViewModel> {
        return SalaryViewModel::class.java
    }

}
