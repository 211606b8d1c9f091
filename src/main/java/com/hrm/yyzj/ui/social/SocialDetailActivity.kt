/*
 * Shows a logged-in user's social insurance and housing fund summary. A pull, the first load or
 * the reload button calls onRefresh, which asks SocialViewModel for the detail when the network is
 * up and shows a no-network state otherwise. The view model's LiveData then drives the screen:
 * mSocialDetail feeds bindDetailViews, mFinished stops the spinner and mException switches to the
 * error state. The outer adapter holds only the header and a status view that can fill the screen,
 * while the inner adapter inside the header lists the policies. initView must run before any
 * refresh, because it creates the adapters and statusLayout that every later path uses.
 */
package com.hrm.yyzj.ui.social

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.ck.baseresoure.view.AutoSwipeRefreshLayout
import com.ck.baseresoure.view.LoadingLayout
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.SocialTypeAdapter
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.SocialDetailBean
import com.hrm.yyzj.model.bean.SocialTypeBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.FywTextView
import com.hrm.yyzj.userBean
import com.hrm.yyzj.util.ARouterUtils
import com.hrm.yyzj.util.Utils

import java.math.BigDecimal
import java.util.ArrayList

@Route(path = "/fyw/app/sb", extras = ARouterUtils.LOGIN_NEED)
class SocialDetailActivity : BaseVMActivity<SocialViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Outer adapter on R.id.rv; in this class it only hosts the header view and the empty/status
     * view, and gets no list data.
     */
    private lateinit var adapter: SocialTypeAdapter
    /**
     * Adapter of the header's inner list; bindDetailViews gives it company policies first, then
     * personal policies.
     */
    private lateinit var adapterInner: SocialTypeAdapter
    var page = 1
    var datas: List<SocialTypeBean> = ArrayList()
    private var isEnd = false
    /**
     * Status view inside the outer adapter's empty view; switched between Error, No_Network, Empty
     * and Success.
     */
    private lateinit var statusLayout: LoadingLayout

    /**
     * Starts a refresh only when the layout exists and is not already refreshing, so tapping
     * reload during a load does not start a second one.
     */
    private fun autoRefresh() {
        if (findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout) != null) {
            if (findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).isRefreshing.not()) {
                findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).autoRefresh()
            }
        }
    }

    /**
     * Hides the spinner; used when the view model reports completion and on the offline path.
     */
    private fun stopRefresh() {
        if (findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout) != null) {
            if (findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).isRefreshing) {
                findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            }
        }
    }

    override fun initView() {
        super.initView()
        findViewById<FywTextView>(R.id.tv_title).text = "社保"
        val back = findViewById<FrameLayout>(R.id.back)
        // lastClickTime is shared, so a tap within 300 ms of any earlier accepted tap (back or
        // history) is dropped; a Checkable view skips the window.
        back.setOnClickListener {
            // ignore repeated clicks within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 300L || back is Checkable) {
                lastClickTime = currentTimeMillis
                finish()
            }
        }
        // Inflated with no parent; it becomes the outer adapter's header below.
        val headerView = View.inflate(this, R.layout.layout_social_detail_header, null)
        val tvHistory = headerView.findViewById<TextView>(R.id.tv_history)
        tvHistory.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 300L || tvHistory is Checkable) {
                lastClickTime = currentTimeMillis
                startActivity(Intent(this, SocialHistoryActivity::class.java))
            }
        }
        // These views are kept as plain View and cast to TextView inside bindDetailViews.
        val rvInner = headerView.findViewById<View>(R.id.rv_inner)
        val tvCard = headerView.findViewById<View>(R.id.tv_card)
        val tvName = headerView.findViewById<View>(R.id.tv_name)
        val tvCity = headerView.findViewById<View>(R.id.tv_city)
        val tvType = headerView.findViewById<View>(R.id.tv_type)
        val sb1 = headerView.findViewById<View>(R.id.sb1)
        val sb2 = headerView.findViewById<View>(R.id.sb2)
        val sb3 = headerView.findViewById<View>(R.id.sb3)
        val gjj1 = headerView.findViewById<View>(R.id.gjj1)
        val gjj2 = headerView.findViewById<View>(R.id.gjj2)
        val gjj3 = headerView.findViewById<View>(R.id.gjj3)
        val tvPersonal = headerView.findViewById<View>(R.id.rv_personal)
        val tvCompany = headerView.findViewById<View>(R.id.tv_company)
        val tvTotal = headerView.findViewById<View>(R.id.tv_total)
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        (rvInner as RecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = SocialTypeAdapter()
        adapterInner = SocialTypeAdapter()
        adapterInner.bindToRecyclerView(rvInner)
        adapter.bindToRecyclerView(rv)
        adapter.addHeaderView(headerView, -1, LinearLayout.VERTICAL)
        // The empty view is inflated into rv's parent so that it takes its layout params from that
        // container.
        adapter.setEmptyView(R.layout.list_status_layout, rv.parent as ViewGroup)
        statusLayout = adapter.emptyView.findViewById<View>(R.id.status) as LoadingLayout
        statusLayout.setOnReloadListener { autoRefresh() }
        // Error and empty states show the same text.
        statusLayout.setErrorText(getString(R.string.social_empty))
        statusLayout.setEmptyText(getString(R.string.social_empty))
        findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        val data = Observer<SocialDetailBean> { bean ->
            bindDetailViews(
                    tvCity, tvType, gjj3, sb3, this,
                    gjj1, gjj2, sb1, sb2, tvPersonal,
                    tvCompany, tvTotal, tvCard, tvName, bean)
        }
        mViewModel.mSocialDetail.observe(this, data)
        // Completion clears the spinner on success and on failure, so the failure handler below
        // only changes the status.
        mViewModel.mFinished.observe(this) { stopRefresh() }
        mViewModel.mException.observe(this) {
            // Hides the header and stretches the empty view to screen height so the error status
            // fills the screen.
            adapter.setHeaderAndEmpty(false)
            adapter.emptyView.layoutParams.height = Utils.getScreenHeight(this)
            statusLayout.setStatus(LoadingLayout.Error)
        }
        // The first load starts without the user pulling.
        autoRefresh()
    }

    override fun onRefresh() {
        // The offline branch never reaches the view model, so it stops the spinner itself and
        // shows No_Network the same full-screen way as the error path.
        if (isNetworkAvailable(this)) {
            mViewModel.getSocialDetail("https://hr-portal.example/api/SocialSecurity/GetSocialApplysByIDnumber/${userBean?.idNumber}")
        } else {
            showToast(R.string.network_error)
            stopRefresh()
            adapter.setHeaderAndEmpty(false)
            adapter.emptyView.layoutParams.height = Utils.getScreenHeight(this)
            statusLayout.setStatus(LoadingLayout.No_Network)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_social_free
    }

    override fun providerVMClass(): Class<SocialViewModel> {
        return SocialViewModel::class.java
    }

    companion object {
        /**
         * Fills the header from a detail bean, then sets the screen state and the inner list; it
         * reads the activity's adapters and statusLayout, so it only works after initView.
         */
        @JvmStatic
        internal fun bindDetailViews(
            tvCity: View,
            tvType: View,
            gjj3: View,
            sb3: View,
            activity: SocialDetailActivity,
            gjj1: View,
            gjj2: View,
            sb1: View,
            sb2: View,
            tvPersonal: View,
            tvCompany: View,
            tvTotal: View,
            tvCard: View,
            tvName: View,
            detailBean: SocialDetailBean
        ) {
            // Card number and name come from the logged-in user, not the bean; with no user they
            // keep their layout text.
            userBean?.run {
                (tvCard as TextView).text = this.idNumber
                (tvName as TextView).text = this.realName
            }
            (tvCity as TextView).text = detailBean.joinCity
            (tvType as TextView).text = detailBean.paymentType
            // The fund total (gjj3) and social insurance total (sb3) are shown as received,
            // prefixed with ￥.
            detailBean.run {
                val gjjPerson = BigDecimal(gjjMoney).divide(BigDecimal(2)).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                BigDecimal(perMoney).subtract(BigDecimal(gjjPerson)).setScale(2, BigDecimal.ROUND_HALF_UP)
                (gjj3 as TextView).text = "￥$gjjMoney"
                (sb3 as TextView).text = "￥$soMoney"
            }
            // Starts from the full-screen empty state; only the success branch shows the header
            // again.
            activity.adapter.setHeaderAndEmpty(false)
            activity.adapter.emptyView.layoutParams.height = Utils.getScreenHeight(activity)
            // Both lists must be non-empty; if either is null or empty, a toast appears and the
            // Empty status covers the screen with the header hidden.
            if (detailBean.perPolicys.isNullOrEmpty() || detailBean.comPolicys.isNullOrEmpty()) {
                activity.showToast(activity.getString(R.string.social_empty))
                activity.statusLayout.setStatus(LoadingLayout.Empty)
            } else {
                activity.statusLayout.setStatus(LoadingLayout.Success)
                // Shows the header with the empty view collapsed to zero height, so only the
                // header's content is visible.
                activity.adapter.setHeaderAndEmpty(true)
                activity.adapter.emptyView.layoutParams.height = 0
                activity.findViewById<RecyclerView>(R.id.rv).post {
                    activity.findViewById<RecyclerView>(R.id.rv).scrollTo(0, 0)
                }
            }
            // The "公积金" entry goes to gjj1 and the rest are summed into sb1. For example, entries
            // 公积金 120, 200.5 and 50.25 give gjj1 "￥120" and sb1 "￥250.75" after rounding half up
            // to two places. If several entries match, the last one wins.
            var personalSocial = 0.0 //个人社会保险
            for (index in 0 until detailBean.perPolicys.size) {
                if (detailBean.perPolicys[index]?.insuranceName == "公积金") {
                    (gjj1 as TextView).text = "￥${detailBean.perPolicys[index]?.insuredMoney}"
                } else {
                    personalSocial += detailBean.perPolicys[index]?.insuredMoney!!
                }
            }
            // Same split for company policies, using gjj2 and sb2.
            var companySocial = 0.0  //公司社会保险
            for (index in 0 until detailBean.comPolicys.size) {
                if (detailBean.comPolicys[index]?.insuranceName == "公积金") {
                    (gjj2 as TextView).text = "￥${detailBean.comPolicys[index]?.insuredMoney}"
                } else {
                    companySocial += detailBean.comPolicys[index]?.insuredMoney!!
                }
            }
            (sb1 as TextView).text = "￥${BigDecimal(personalSocial).setScale(2, BigDecimal.ROUND_HALF_UP)}"
            (sb2 as TextView).text = "￥${BigDecimal(companySocial).setScale(2, BigDecimal.ROUND_HALF_UP)}"

            (tvPersonal as TextView).text = "￥${detailBean.perMoney}"
            (tvCompany as TextView).text = "￥${detailBean.comMoney}"
            (tvTotal as TextView).text = "￥${detailBean.allMoney}"
            // setNewData redraws the inner list, so the company policies are handed over before
            // it.
            activity.adapterInner.setCompanyData(detailBean.comPolicys)
            activity.adapterInner.setNewData(detailBean.perPolicys)
        }
    }
}
