/*
 * Shows the user's shipping addresses in a pull-to-refresh list loaded through ScoreViewModel.
 * Tapping an address returns it to the caller, a long press deletes it, and the adapter's editor
 * callback or the add button opens AddressEditActivity. A refresh resets paging and requests
 * addresses; the mGoodAddressLiveData observer then fills or extends the adapter and sets the
 * status layout. A successful delete, or an OK result from the editor, calls autoRefresh, so the
 * list reloads from page 1. The observers use adapter and statusLayout, which initView assigns.
 */
package com.hrm.yyzj.ui.shop

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ck.baseresoure.view.LoadingLayout
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.adapter.AddressListAdapter
import com.hrm.yyzj.model.bean.GoodAddressDetailEntity
import com.hrm.yyzj.ui.base.BaseVMActivity
import kotlinx.android.synthetic.main.activity_address_list.*

class AddressListActivity : BaseVMActivity<ScoreViewModel>(),
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private lateinit var statusLayout: LoadingLayout
    lateinit var adapter: AddressListAdapter
    // Next page to display: reset to 1 by onRefresh and incremented after each non-empty result.
    var page = 1
    // Set when a page after the first comes back empty; onLoadMoreRequested then ends load-more.
    private var isEnd = false

    override fun getLayoutResId(): Int {
        return R.layout.activity_address_list
    }

    override fun providerVMClass(): Class<ScoreViewModel> {
        return ScoreViewModel::class.java
    }

    override fun initData() {
        super.initData()
        mViewModel.mGoodAddressLiveData.observe(this) {
            val errorMsg = it.errorMsg
            if (errorMsg != null) {
                showToast(errorMsg)
            }
            stopRefresh()
            // When data is null, only the toast and stopRefresh take effect, and the list and
            // status stay as they were.
            val data = it.data as ArrayList<GoodAddressDetailEntity>?
            if (data != null) {
                if (data.isNotEmpty()) {
                    // show content
                    statusLayout.status = LoadingLayout.Success
                    val list = data
                    // The first page replaces the contents and later pages append. For example, 5
                    // items on page 1 go to setNewData, and page becomes 2.
                    if (page == 1) adapter.setNewData(list)
                    else adapter.addData(list)
                    ++page
                    // Every non-empty result marks load-more as ended.
                    adapter.loadMoreEnd()
                } else {
                    // An empty first page clears the adapter and shows the empty state. An empty
                    // later page only sets isEnd.
                    if (page == 1) {
                        // show empty state
                        statusLayout.status = LoadingLayout.Empty
                        adapter.setNewData(data)
                    } else isEnd = true
                }
            }
        }
        mViewModel.mDelAddressLiveData.observe(this){
            dismissLoading()
            // True data means the delete succeeded, so the list is reloaded; otherwise the error
            // message is shown.
            if(it.data){
                autoRefresh()
            }else{
                showToast(it.errorMsg)
            }
        }
    }

    override fun initView() {
        super.initView()
        tv_title.text = "收货地址"
        back.click { finish() }
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = AddressListAdapter()
        adapter.apply {
            bindToRecyclerView(rv)
            // The empty view is inflated into the RecyclerView's parent. Its status child switches
            // between Success, Empty and No_Network, and its reload action calls autoRefresh.
            setEmptyView(R.layout.list_status_layout, rv.parent as ViewGroup)
            statusLayout = emptyView.findViewById(R.id.status)
            statusLayout.setOnReloadListener {
                autoRefresh()
            }
            setOnItemClickListener { adapter, view, position ->
                if (!intent.getBooleanExtra("isSelf", false)) {
                    view.isEnabled = false
                    view.postDelayed({
                        view.isEnabled = true
                        val intent = Intent()
                        intent.putExtra("address", this@AddressListActivity.adapter.data[position])
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }, 300)
                }
            }
            setOnItemLongClickListener { adapter, view, position ->
                BaseDialog.with(this@AddressListActivity)
                    .setContentMsg("确定删除该收货地址吗？")
                    .setNegativeMsg("取消")
                    .setPositiveMsg("确定") {
                        showLoading()
                        // The outcome arrives through the mDelAddressLiveData observer, which
                        // dismisses this loading dialog.
                        mViewModel.delAddress((data[position] as GoodAddressDetailEntity).id)
                    }
                    .create().show()
                true
            }
            addressEditorListener = object : AddressListAdapter.AddressEditorListener {
                override fun edit(goodAddressBean: GoodAddressDetailEntity) {
                    // Request code 100 is for editing and 101 for adding. onActivityResult ignores
                    // the code and reloads on any RESULT_OK.
                    startActivityForResult(Intent(
                        this@AddressListActivity, AddressEditActivity::class.java
                    ).apply {
                        putExtra("isEdit", true)
                        putExtra("isList", true)
                        putExtra("address", goodAddressBean)
                    }, 100)
                }
            }
        }

        refreshLayout.setOnRefreshListener(this)
        autoRefresh()
        btn_add.click {
            startActivityForResult(Intent(
                this@AddressListActivity, AddressEditActivity::class.java
            ).apply {
                putExtra("isList", true)
            }, 101)
        }
    }

    private fun autoRefresh() {
        // Skipped while a refresh is already running. The list scrolls to the top before the
        // refresh starts.
        if (refreshLayout != null && !refreshLayout.isRefreshing) {
            rv.scrollToPosition(0)
            refreshLayout.autoRefresh()
        }
    }



    private fun stopRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing) refreshLayout.isRefreshing =
            false
        // Also resets the adapter's load-more state, so each finished request stops the footer
        // spinner.
        if (adapter != null) adapter.loadMoreComplete()
    }

    override fun onRefresh() {
        isEnd = false
        page = 1
        // Offline, the view model is not called: a toast appears and the status shows No_Network.
        if (isNetworkAvailable(this)) mViewModel.getGoodAddress()
        else {
            showToast(R.string.network_error)
            stopRefresh()
            // show error state
            statusLayout.status = LoadingLayout.No_Network
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            autoRefresh()
        }
    }

    override fun onLoadMoreRequested() {
        // Only ends load-more once isEnd is set; this callback never requests another page.
        if (isEnd) adapter.loadMoreEnd()
    }
}
