/*
 * Shows the personal page: score balance, pending-order badges, unread message count and the two
 * newest messages, plus links to orders, addresses, support, devices, settings and company
 * switching. On first visibility it binds the layout, wires the views, then subscribes to the view
 * model's LiveData. A pull-to-refresh or autoRefresh reaches onRefresh, which asks the view model
 * for four data sets; their observers fill the views and end the refresh. Event bus messages for
 * status changes and login reload parts of the page. Scrolling sets the opacity of a status-bar
 * overlay, and onResume reloads user details and forces a refresh once more than a day has passed.
 */
package com.hrm.yyzj.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.StatusBarUtil
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.HomeMsgAdapter
import com.hrm.yyzj.click
import com.hrm.yyzj.databinding.FragmentSelfBinding
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.model.bean.MsgItemEntity
import com.hrm.yyzj.model.bean.ScoreDetailBean
import com.hrm.yyzj.thousand
import com.hrm.yyzj.ui.home.MsgActivity
import com.hrm.yyzj.ui.person.DeviceActivity
import com.hrm.yyzj.ui.person.PersonalInfoActivity
import com.hrm.yyzj.ui.person.SelfViewModel
import com.hrm.yyzj.ui.person.SettingActivity
import com.hrm.yyzj.ui.login.LoginCompanyActivity
import com.hrm.yyzj.ui.shop.AddressListActivity
import com.hrm.yyzj.ui.shop.OrderListActivity
import com.hrm.yyzj.util.GsonUtils
import com.hrm.yyzj.util.LoginUtils
import com.hrm.yyzj.util.UserInfoManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * @Description : 我的
 */

class SelfFragment : LazyFragment<SelfViewModel>(), OnRefreshListener {
    lateinit var adapterMsg: HomeMsgAdapter

    /**
     * Last vertical scroll offset of nestScrollView; changeStatusBar only checks whether it is
     * zero.
     */
    var totalDy = 0//个人页 滚动距离
    /**
     * Backing list for adapterMsg, cleared and refilled on every message-list result, so it holds
     * at most two entries.
     */
    var datasMsg: MutableList<MsgItemEntity> = ArrayList()
    private var scoreDetailBean: ScoreDetailBean? = null
    private var msgScoreCode = 0//积分 错误码
    private lateinit var binding: FragmentSelfBinding
    /**
     * Time of the last day-based auto refresh, starting at creation; onResume compares the current
     * time against it.
     */
    private var currentTime = System.currentTimeMillis()//上一次的刷新时间

    private fun autoRefresh() {
        binding.run {
            refreshLayout.autoRefresh()
        }
    }

    /**
     * 根据滚动 改变状态栏背景颜色 字体颜色
     */
    private fun changeStatusBar() {
        StatusBarUtil.setLightMode(activity)
        // The overlay is transparent only at the very top and fully opaque after any scroll, e.g.
        // scrollY 1 gives alpha 1.
        if (totalDy == 0) {
            binding.viewOffset.alpha = 0f
        } else {
            binding.viewOffset.alpha = 1f
        }
    }

    internal fun go2OrderList(index: Int) {
        val intent = Intent(mContext, OrderListActivity::class.java)
        // Index 0 comes from the all-orders link and 1 to 3 from the three status icons below.
        intent.putExtra("index", index)
        startActivity(intent)
    }

    private fun initData() {
        // Any value on this channel reloads the unread badge and the first page of two messages.
        LiveEventBus.get<Any>("CHANGESTATUS").observe(this) {
            mViewModel.getUnReadCount()
            mViewModel.getMsgList(1, 2)
        }
        LiveEventBus.get("login_in", Boolean::class.java).observe(
            this
        ) { login: Boolean ->
            if (login) {
                autoRefresh()
            }
        }
        // Each score result ends the refresh spinner. On success the balance is shown and order
        // statistics are requested again; on failure the balance reads 0.00 and the error code is
        // kept.
        mViewModel.mScoreDetailBean.observe(this) { simpleBean ->
            stopRefresh()
            if (simpleBean.data != null) {
                scoreDetailBean = simpleBean.data
                binding.tvScoreRemain.text =
                    "积分余额：" + (simpleBean.data as ScoreDetailBean).balancePoints.thousand()

                mViewModel.getOrderStatistic()
            } else {
                binding.tvScoreRemain.text = "积分余额：0.00"
                msgScoreCode = simpleBean.errorCode
            }
        }
        //订单待处理统计
        mViewModel.mOrderStatisticList.observe(this, Observer { data ->
            stopRefresh()
            //待确认
            binding.tvConfirmNum.visibility = View.VISIBLE
            // Badge rule: zero hides it, 1 to 10 show the number, 11 or more show 10+, so exactly
            // 10 shows 10.
            if (data.data!!.toBeConfirmed > 0) {
                binding.tvConfirmNum.text = data.data!!.toBeConfirmed.toString()
                if (data.data!!.toBeConfirmed > 10) {
                    binding.tvConfirmNum.text = "10+"
                }
            } else {
                binding.tvConfirmNum.visibility = View.GONE
            }
            //待收货
            binding.tvReceiveNum.visibility = View.VISIBLE
            if (data.data!!.toBeReceived > 0) {
                binding.tvReceiveNum.text = data.data!!.toBeReceived.toString()
                if (data.data!!.toBeReceived > 10) {
                    binding.tvReceiveNum.text = "10+"
                }
            } else {
                binding.tvReceiveNum.visibility = View.GONE
            }
        })
        //消息未读数量
        mViewModel.mUnReadMsgLiveData.observe(this) { data ->
            binding.tvUnreadNum.visibility = View.VISIBLE
            // Same badge rule as the order counts: 0 hides the badge and anything above 10 shows
            // 10+.
            if (data.data == 0) {
                binding.tvUnreadNum.visibility = View.GONE
            } else {
                if (data.data!! > 10) {
                    binding.tvUnreadNum.text = "10+"
                } else {
                    binding.tvUnreadNum.text = "" + data.data
                }
            }
        }
        //消息列表数据
        mViewModel.mMessageListLiveData.observe(
            this
        ) { data ->
            datasMsg.clear()
            // Only the first two results are kept; for example, five messages leave indexes 0 and
            // 1.
            if (!data.data!!.executeResult.isNullOrEmpty()) {
                if (data.data!!.executeResult!!.size > 2) {
                    datasMsg.addAll(data.data!!.executeResult!!.subList(0, 2))
                } else {
                    datasMsg.addAll(data.data!!.executeResult as Collection<MsgItemEntity>)
                }
            }
            // The empty-state text appears whenever no message is kept, including when
            // executeResult is null.
            adapterMsg.setNewData(datasMsg)
            if (datasMsg.isEmpty()) {
                binding.tvNoMsg.visibility = View.VISIBLE
            } else {
                binding.tvNoMsg.visibility = View.GONE
            }
        }
    }

    private fun initView() {
        adapterMsg = HomeMsgAdapter(R.layout.item_home_msg)
        binding.rvMsg.layoutManager = LinearLayoutManager(mContext)
        binding.rvMsg.adapter = adapterMsg
        // Every message row opens the message center; the clicked position is not passed on.
        adapterMsg.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    mContext, MsgActivity::class.java
                )
            )
        }
        binding.llPersonal.click {
            startActivity(Intent(mContext, PersonalInfoActivity::class.java))
        }
        //查看全部订单
        binding.tvAllOrder.click { go2OrderList(0) }
        binding.ivWaitSend.click { go2OrderList(1) }
        binding.ivScoreGet.click { go2OrderList(2) }
        binding.ivFinish.click { go2OrderList(3) }
        //个人页 滚动时更新状态栏
        binding.nestScrollView.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            totalDy = scrollY
            changeStatusBar()
        }
        //地址管理
        binding.llAddress.click {
            startActivity(
                Intent(
                    mContext, AddressListActivity::class.java
                ).putExtra(
                    "isSelf", true
                )
            )
        }
        //客服
        binding.llKf.click {
            LoginUtils.loginKf(requireActivity(), "public")
        }
        //设备管理
        binding.llDevice.click {
            startActivity(Intent(requireContext(), DeviceActivity::class.java))
        }
        //设置
        binding.ivSet.click { startActivity(Intent(mContext, SettingActivity::class.java)) }
        //消息中心
        binding.clMsg.click {
            startActivity(Intent(mContext, MsgActivity::class.java))
        }
        //切换客户
        binding.ivChangeCompany.click {
            // Passes the stored user data serialized to JSON, with true as the third argument.
            LoginCompanyActivity.startActivity(
                requireActivity(),
                GsonUtils.parseToJson(UserInfoManager.instance.getUserData()),
                true
            )
        }
        // Sizes the overlay view to the status bar height so it covers that strip. The cast
        // requires viewOffset's parent to be a LinearLayout.
        val params = binding.viewOffset.layoutParams as LinearLayout.LayoutParams
        params.height = StatusBarUtil.getStatusBarHeight(
            mContext
        )
        binding.viewOffset.layoutParams = params
        changeStatusBar()
        binding.refreshLayout.setOnRefreshListener(this)
    }

    private fun stopRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    /**
     * binding must be assigned first because every later step reads it. initData runs after
     * initView because its message observer uses adapterMsg.
     */
    override fun onFragmentFirstVisible() { // 在这里进行第一次UI 初始化
        binding = bindVDB() as FragmentSelfBinding
        autoRefresh()
        initView()
        initData()
    }

    override fun layoutRes() = R.layout.fragment_self

    override fun providerVMClass() = SelfViewModel::class.java

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Without a network connection the spinner is stopped at once, since no observer will fire
        // to stop it.
        if (isNetworkAvailable(mContext)) {
            mViewModel.getScoreDetail()
            mViewModel.getOrderStatistic()
            mViewModel.getUnReadCount()
            mViewModel.getMsgList(1, 2)
        } else {
            showToast(R.string.network_error)
            stopRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so a refresh is forced once more than a day has
        // passed since the last forced one.
        if (System.currentTimeMillis() - currentTime > 24 * 60 * 60 * 1000) {
            currentTime = System.currentTimeMillis()
            autoRefresh()
        }
        //更新头像和姓名和客户名称
        val userData = UserInfoManager.instance.getUserData()
        binding.tvName.text = userData.employeeUserInfo?.name.toString()
        binding.tvCompanyName.text = userData.employeeUserInfo?.currentCustomer?.customerName.toString()
        ImageLoaderHelper.loadFrescoNetImg(
            binding.ivAvater, userData.employeeUserInfo?.photoUrl, 80, 80,
            0, false, false, false, false, true
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Reapplies light status bar mode and the overlay alpha for the current scroll offset
            // whenever the page becomes visible.
            changeStatusBar()
        }
    }
}
