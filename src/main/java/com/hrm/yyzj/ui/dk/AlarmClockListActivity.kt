/*
 * Shows the current person's alarms in a pull-to-refresh list and lets the user add, edit, delete
 * and switch them on or off. Refreshes go through onRefresh, which asks DkViewModel for the list.
 * The observers set up in initLiveData then fill the adapter, set the empty or network status, and
 * reload the list after a successful delete. Switching and deleting show a loading dialog that the
 * matching observer dismisses once the result arrives with showDialog false. Returning from the
 * setting screen with result code 1 also reloads the list.
 */
package com.hrm.yyzj.ui.dk

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ck.baseresoure.StatusBarUtil
import com.ck.baseresoure.view.LoadingLayout
import com.ck.baseresoure.view.SwitchView
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.adapter.ClockAlarmAdapter
import com.hrm.yyzj.model.bean.ClockItemBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import kotlinx.android.synthetic.main.activity_alarm_list.*

/**
 * 闹钟管理
 */
class AlarmClockListActivity : BaseVMActivity<DkViewModel>(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var adapter: ClockAlarmAdapter
    private var isEnd = false
    private lateinit var statusLayout: LoadingLayout
    var datas: MutableList<ClockItemBean> = ArrayList()
    var page = 1
    override fun getLayoutResId() = R.layout.activity_alarm_list

    // Starts a refresh only when none is running, and scrolls to the top first so the spinner and
    // the new data are visible.
    private fun autoRefresh() {
        if (refreshLayout != null) {
            if (!refreshLayout.isRefreshing) {
                rv.scrollToPosition(0)
                refreshLayout.autoRefresh()
            }
        }
    }

    private fun initLiveData() {
        mViewModel.mAlarmChangeModel.observe(this) {
            if (it.errorMsg != null) {
                showToast(it.errorMsg!!)
            }
            if (!it.showDialog) {
                dismissLoading()
            }
            // statusCode in the switch result is matched against each row's alarmSettingID. Every
            // matching row has its isEnable flipped in place and is redrawn, so the list is not
            // reloaded.
            it.mData?.let { bean ->
                val id = bean.statusCode
                for (i in adapter.data.indices) {
                    if (adapter.data[i].alarmSettingID == id) {
                        adapter.data[i].isEnable = !adapter.data[i].isEnable
                        adapter.notifyItemChanged(i)
                    }
                }
                showToast(bean.message)
            }
        }

        mViewModel.mAlarmDelModel.observe(this) {
            if (it.errorMsg != null) {
                showToast(it.errorMsg!!)
            }
            if (!it.showDialog) {
                dismissLoading()
            }
            // Only a successful delete reloads the list. A failure leaves the rows as they are,
            // apart from any error toast.
            if (it.mData != null && it.mData!!.isSuccess) {
                autoRefresh()
            }
        }

        mViewModel.mAlarmClockModel.observe(this) {
            // Every list result ends the refresh spinner. The error toast is shown only when the
            // data is also null or empty.
            stopRefresh()
            if (it.data.isNullOrEmpty()) {
                statusLayout.setStatus(LoadingLayout.Empty)
                if (!it.errorMsg.isNullOrEmpty()) {
                    showToast(it.errorMsg!!)
                }
            }
            // setNewData replaces the whole list, so a null or empty result clears any rows shown
            // before.
            adapter.setNewData(it.data as MutableList<ClockItemBean>?)
        }
    }

    private fun stopRefresh() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing) {
                refreshLayout.isRefreshing = false
            }
        }
        // Load-more is switched off in initView, so each refresh marks the end of the list.
        adapter.loadMoreEnd(true)
    }

    override fun initView() {
        super.initView()
        StatusBarUtil.setStatusBarFullTransparent(this)
        StatusBarUtil.setLightMode(this)
        // The offset view is sized to the status bar height so the title bar sits below the
        // transparent status bar.
        val layoutParams = view_offset.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        view_offset.layoutParams = layoutParams
        title_bar.setBackgroundColor(resources.getColor(R.color.color_f2f2f7))
        tv_title.text = "提醒闹钟"
        back.click {
            finish()
        }
        iv_right.visibility = View.VISIBLE
        iv_right.setImageResource(R.mipmap.icon_add_right)
        iv_right.click {
            val intent = Intent(this, AlarmClockSettingActivity::class.java)
            intent.putExtra("add", true)
            // Adding and editing share request code 100, which onActivityResult checks before
            // reloading.
            startActivityForResult(intent, 100)
        }
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = ClockAlarmAdapter()
        adapter.bindToRecyclerView(rv)
        adapter.setEmptyView(R.layout.list_status_layout, rv.parent as ViewGroup)
        adapter.setEnableLoadMore(false)
        // statusLayout is the adapter's empty view, so the Empty and No_Network states take the
        // list's place.
        statusLayout = adapter.emptyView.findViewById(R.id.status)
        statusLayout.setOnReloadListener {
            autoRefresh()
        }
        statusLayout.setEmptyText("暂无闹钟")
        adapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, AlarmClockSettingActivity::class.java)
            intent.putExtra("add", false)
            // The lambda parameter named adapter hides the field, so this.adapter is used to read
            // the row data.
            intent.putExtra("data", this.adapter.data[position])
            startActivityForResult(intent, 100)
        }
        adapter.onItemLongClickListener =
            BaseQuickAdapter.OnItemLongClickListener { adapter, view, position ->
                BaseDialog.with(this)
                    .setContentMsg("确定删除该闹钟吗？")
                    .setNegativeMsg("取消")
                    .setPositiveMsg("确定") {
                        showLoading()
                        mViewModel.delAlarm(this.adapter.data[position].alarmSettingID)
                    }
                    .create()
                    .show()
                // Returning true consumes the long press, so the item click does not fire as well.
                true
            }

        adapter.switchStatusListener = object : ClockAlarmAdapter.SwitchStatusListener {
            override fun open(open: SwitchView, position: Int) {
                showLoading()
                // The row's isEnable is not changed here; the mAlarmChangeModel observer flips it
                // when the server replies.
                mViewModel.switchAlarm(adapter.data[position].alarmSettingID)
            }
        }
        refreshLayout.setOnRefreshListener(this)
        initLiveData()
        autoRefresh()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == 1) {
            autoRefresh()
        }
    }

    override fun onRefresh() {
        // When offline, no request is sent. The spinner is stopped and the No_Network status is
        // shown, whose reload button calls autoRefresh again.
        if (isNetworkAvailable(this)) {
            mViewModel.getAlarmList(personId)
        } else {
            showToast(R.string.network_error)
            stopRefresh()
            statusLayout.setStatus(LoadingLayout.No_Network)
        }
    }


    override fun providerVMClass(): Class<DkViewModel> {
        return DkViewModel::class.java
    }
}
