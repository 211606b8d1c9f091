/*
 * Shows one salary sheet's line items in a pull-to-refresh list, under a header with the user's
 * name, ID number and avatar, plus the total pay and task name from the intent extras. initView
 * builds the header, adapter, status view and scroll listener, then starts a refresh. onRefresh
 * asks SalaryViewModel for the sheet head and content, and the observer in initData fills the
 * adapter and sets the status view. Scrolling adds up totalDy, and changeStatusBar uses it to fade
 * the white title bar in. The confirm button sends a confirmation request; a successful reply
 * disables the button and posts the "index" extra on LiveEventBus.
 */
package com.hrm.yyzj.ui.salary

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.StatusBarUtil
import com.ck.baseresoure.view.LoadingLayout
import com.ck.baseresoure.view.dialog.BaseDialog
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.SalaryContentAdapter
import com.hrm.yyzj.click
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.getUserBean
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.SalaryMergeBean
import com.hrm.yyzj.thousand
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.util.ARouterUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_salary_content.*

@Route(path = "/fyw/app/salary_content", extras = ARouterUtils.LOGIN_NEED)
class SalaryContentListActivity : BaseVMActivity<SalaryViewModel>(),
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    lateinit var adapter: SalaryContentAdapter
    // Sum of every dy the list's scroll listener reports; only autoRefresh sets it back to 0.
    var totalDy = 0 //总偏移量
    var page = 1
    var year: String = "-1"
    // The adapter is built over this list.
    var datas: MutableList<SalaryMergeBean> = mutableListOf()
    private lateinit var statusLayout: LoadingLayout
    private lateinit var title_detail: TextView
    // Does nothing while a refresh is running. It scrolls to the top and clears the offset first
    // so the bar matches position 0.
    private fun autoRefresh() {
        if (refreshLayout != null && !refreshLayout.isRefreshing) {
            rv.scrollToPosition(0)
            totalDy = 0
            changeStatusBar()
            refreshLayout.autoRefresh()
        }
    }

    private fun changeStatusBar() {
        // Both start hidden and are shown again only in the alpha >= 0.5 branch.
        tv_title.visibility = View.INVISIBLE
        back.visibility = View.INVISIBLE
        // The threshold is 75dp minus the bar height. For example, if 75dp is 225px and the bar is
        // 150px, the threshold is 75px. At totalDy 60 the bar stays transparent, the header title
        // is fully shown and the status bar is in dark mode.
        if (Math.abs(totalDy) <= dp2px(this@SalaryContentListActivity, 75) - ll_offset.height) {
            ll_offset.setBackgroundColor(Color.TRANSPARENT)
            ll_offset.alpha = 0.0f
            title_detail.alpha = 1.0f
            //状态栏深色模式
            StatusBarUtil.setDarkMode(this@SalaryContentListActivity)
        } else if (Math.abs(totalDy) > dp2px(this@SalaryContentListActivity, 75) - ll_offset.height) {
            ll_offset.setBackgroundColor(Color.WHITE)
            // Alpha is (|totalDy| - threshold) / bar height. With the numbers above, totalDy 150
            // gives 75 / 150 = 0.5, so the bar title and back button appear and the status bar
            // switches to light mode.
            ll_offset.alpha =
                (Math.abs(totalDy) - dp2px(this@SalaryContentListActivity, 75) + ll_offset.height).toFloat() / ll_offset.height.toFloat()
            if (ll_offset.alpha >= 0.5f) {
                tv_title.visibility = View.VISIBLE
                back.visibility = View.VISIBLE //状态栏浅色模式
                StatusBarUtil.setLightMode(this@SalaryContentListActivity)
            } else {

                StatusBarUtil.setDarkMode(this@SalaryContentListActivity)
            }
            // Fades the header title twice as fast, so it is gone at alpha 0.5, the point where
            // the bar title appears.
            title_detail.alpha = 1.0f - 2 * ll_offset.alpha

        }
    }

    // Ends both the pull spinner and the load-more state. It runs on every list result and on an
    // offline refresh.
    private fun stopRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = false
        }
        adapter.loadMoreComplete()
    }

    override fun initData() {
        super.initData()
        //列表请求
        mViewModel.mSalaryContentList.observe(this, Observer {
            // An error message shows Error, and a successful empty result shows Empty. Otherwise
            // the status stays as it was. In every case the data goes to the adapter and load-more
            // is ended at once, because the whole list arrives in one reply.
            stopRefresh()
            if (it.errorMsg.isNullOrEmpty()) {
                if (it.data.isNullOrEmpty()) {
                    statusLayout.setStatus(LoadingLayout.Empty)
                }
            } else {
                statusLayout.setStatus(LoadingLayout.Error)
            }
            adapter.setNewData(it.data)
            adapter.loadMoreEnd(true)

        })
        //确认工资
         mViewModel.mSalaryConfirm.observe(this, Observer {
            // On success the "index" extra (-1 if absent) is posted under "SALARYCONFIRMCHANGE",
            // and the button is locked the same way as for an already confirmed sheet. On failure
            // the server message is shown and the button stays enabled.
            dismissLoading()
            if (it.data.isSuccess) {
                LiveEventBus.get<Any>("SALARYCONFIRMCHANGE")
                    .post(intent.getIntExtra("index",-1))
                btn_confirm.text = "已确认工资"
                btn_confirm.isEnabled = false
            }else{
                showToast(it.data.message)
            }

        })
    }

    override fun initView() {
        super.initView()
        tv_title.text = "工资明细"
        tv_title.paint.isFakeBoldText = true
        // The "confirm" extra decides whether the sheet starts as already confirmed.
        if (intent.getStringExtra("confirm") == "已确认"){
            btn_confirm.text = "已确认工资"
            btn_confirm.isEnabled = false
        }else{
            btn_confirm.text = "确认工资无异常"
            btn_confirm.isEnabled = true
        }
        back.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click within 300 ms of the shared lastClickTime is ignored, unless the view is
            // Checkable.
            if (currentTimeMillis - lastClickTime > 300 || back is Checkable) {
                lastClickTime = currentTimeMillis
                finish()
            }
        }
        val headerView = View.inflate(
            this@SalaryContentListActivity, R.layout.layout_salary_content_header,
            null
        )
        //头部添加
        val layout_title = headerView.findViewById<View>(R.id.layout_title)
        // The header has its own back view, which shadows the activity's one here. It gets the
        // same debounced finish.
        val back = headerView.findViewById<View>(R.id.back)
        val tv_name = headerView.findViewById<TextView>(R.id.tv_name)
        val tv_card = headerView.findViewById<TextView>(R.id.tv_card)
        val iv_avatar = headerView.findViewById<SimpleDraweeView>(R.id.iv_avater)
        // With no user bean, the name, card and avatar keep their layout defaults.
        getUserBean()?.let {
            tv_name.text = it.realName
            tv_card.text = it.idNumber
            ImageLoaderHelper.loadFrescoNetImg(
                iv_avatar, it.avatarURL, dp2px(
                    this@SalaryContentListActivity, 60
                ),
                dp2px(this@SalaryContentListActivity, 60)
            )
        }
        title_detail = headerView.findViewById(R.id.title_detail)
        back.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 300 || back is Checkable) {
                lastClickTime = currentTimeMillis
                finish()
            }
        }
        val marginLayoutParams1 = layout_title.layoutParams as

                ConstraintLayout.LayoutParams
        // Both spacers take the status bar height, so content sits below the status bar once it is
        // made fully transparent.
        marginLayoutParams1.height = StatusBarUtil.getStatusBarHeight(this@SalaryContentListActivity)
        layout_title.layoutParams = marginLayoutParams1
        val marginLayoutParams2 = view_offset_title.layoutParams as LinearLayout.LayoutParams
        marginLayoutParams2.height = StatusBarUtil.getStatusBarHeight(this@SalaryContentListActivity)
        view_offset_title.layoutParams = marginLayoutParams2
        //状态栏沉浸
        StatusBarUtil.setStatusBarFullTransparent(this@SalaryContentListActivity)
        // A missing "payroll" extra shows as 0.0 formatted by thousand.
        headerView.findViewById<TextView>(R.id.tv_salary_count).text= thousand(intent.getDoubleExtra("payroll",0.0))
        headerView.findViewById<TextView>(R.id.tv_salary).text= intent
            .getStringExtra("taskname")
        rv.layoutManager = LinearLayoutManager(this)
        adapter = SalaryContentAdapter(datas)
        adapter.bindToRecyclerView(rv)
        // Keeps the header visible while the empty view is shown.
        adapter.setHeaderAndEmpty(true)
        adapter.addHeaderView(headerView)
        adapter.setOnLoadMoreListener(this, rv)

        adapter.setEmptyView(
            R.layout.list_status_layout,
            rv.parent as ViewGroup
        )
        // The status LoadingLayout lives inside the adapter's empty view. Its reload action calls
        // autoRefresh, and it starts in Success.
        val emptyView =
            adapter.emptyView.findViewById<View>(R.id.status) as LoadingLayout
        statusLayout = emptyView
        statusLayout.setOnReloadListener { autoRefresh() }
        statusLayout.setStatus(LoadingLayout.Success)
        adapter.setOnItemClickListener { adapter, view, position -> }

        refreshLayout.setOnRefreshListener(this)
        autoRefresh()
        btn_confirm.click {
            val datas=adapter.getData()
            // The dialog opens only when the list has at least one row, so an empty sheet cannot
            // be confirmed. The request URL carries the "taskID" extra and the user's ID number.
            if (datas.isNotEmpty()){
                BaseDialog.with(this@SalaryContentListActivity)
                    .setContentMsg("请确定工资是否无异常")
                    .setPositiveMsg("确定", rightClick = {
                        showLoading()
                        mViewModel.confirmSalary("https://hr-service.example/api/SalaryCommon/ConfirmPayroll/${
                            intent
                                .getStringExtra("taskID")
                        }/${getUserBean()?.idNumber}")
                    }).setNegativeMsg("取消")
                    .create().show()
            }
        }
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The running offset drives changeStatusBar on every scroll event.
                totalDy += dy
                changeStatusBar()
            }
        })
    }




    override fun onRefresh() {
        // When online, it fetches the sheet head by the "taskID" extra and the content by the
        // "dataID" extra. When offline, it shows a toast, stops the spinner and shows No_Network.
        if (isNetworkAvailable(this)) {
            mViewModel.getSalaryHeadList(
                "https://hr-service.example/api/SalaryCommon/GetSalarySheetHeadNew?taskID=${
                    intent
                        .getStringExtra("taskID")
                }",
                "https://hr-service.example/api/SalaryCommon/GetSalaryContentNew?dataID=${
                    intent
                        .getStringExtra("dataID")
                }"
            )
        } else {
            showToast(R.string.network_error)
            stopRefresh()
            statusLayout.setStatus(LoadingLayout.No_Network)
        }
    }

    override fun onLoadMoreRequested() {

    }

    override fun canSwipe(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_salary_content
    }
    override fun isDarkMode(): Boolean {
        return true
    }

    override fun isFullTransparent(): Boolean {
        return true
    }
    override fun providerVMClass(): Class<SalaryViewModel> {
        return SalaryViewModel::class.java
    }
}
