/*
 * Shows a festival greeting card above a list of festival items, in one of two modes chosen by the
 * launch intent. In list mode the "name" extra is sent to HomeViewModel, and the header and list
 * LiveData observed in initData fill the card and the adapter. In message mode the same extra is
 * parsed as JSON and fills the card directly, with no view-model request. The start companion
 * writes the four extras that initView reads.
 */
package com.hrm.yyzj.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ck.baseresoure.ImageLoaderHelper
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.FestivalHomeAdapter
import com.hrm.yyzj.click
import com.hrm.yyzj.databinding.ActivityFestivalHomeBinding
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.model.bean.FestivalListBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.web.WebActivity
import com.hrm.yyzj.util.UserInfoManager
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONObject

/**
 * 节日祝福主页
 */
class FestivalHomeActivity : BaseVMActivity<HomeViewModel>() {
    /**
     * In list mode this is passed to the view-model requests and appended to the history page
     * query; in message mode it holds a JSON card payload.
     */
    lateinit var name: String
    private var isMsgFrom: Boolean = false
    private var isRead: Boolean = false;
    private lateinit var titleName: String

    private lateinit var adapter: FestivalHomeAdapter

    override fun getLayoutResId(): Int = R.layout.activity_festival_home

    override fun providerVMClass(): Class<HomeViewModel> = HomeViewModel::class.java

    private lateinit var binding: ActivityFestivalHomeBinding

    var datas: List<FestivalListBean> = ArrayList()

    override fun initData() {
        super.initData()
        // Fills the card only when errorMsg is blank and data is present; an error shows a toast
        // and the error state.
        mViewModel.mFestivalHeader.observe(this) {
            if (it.errorMsg.isNullOrBlank()) {
                val data = it.data
                if (data != null) {
                    fillCardData(
                        data.customerBlessing,
                        data.headPicUrl,
                        data.fontColor,
                        data.backgroundColor
                    )
                }
                // Rows that are already loaded are rebound so they are drawn again after the
                // header arrives; an empty list is skipped.
                if (!adapter.getData().isNullOrEmpty()) adapter.notifyDataSetChanged()
            } else {
                showToast(it.errorMsg)
                binding.statusLayout.showError()
            }
        }
        mViewModel.mFestivalList.observe(this) {
            if (it.errorMsg.isNullOrBlank()) {
                binding.statusLayout.showContent()
                adapter.setNewData(it.data)
            } else {
                showToast(it.errorMsg)
                binding.statusLayout.showError()
            }
        }
    }

    override fun initView() {
        super.initView()
        binding = bindVDB() as ActivityFestivalHomeBinding
        // Message mode changes the title, shows the points line, hides history and takes the card
        // from the name extra instead of the network.
        isMsgFrom = intent.getBooleanExtra("isMsgFrom", false)
        val userInfo = UserInfoManager.instance.userData
        binding.tvName.text = "亲爱的" + userInfo.employeeUserInfo?.name
        name = intent.getStringExtra("name").toString()
        titleName = intent.getStringExtra("titleName").toString()
        isRead = intent.getBooleanExtra("isRead",false);
        binding.rv.layoutManager = LinearLayoutManager(this)
        adapter = FestivalHomeAdapter(intent.getStringExtra("titleName").toString())
        adapter.bindToRecyclerView(binding.rv)
        adapter.setOnItemClickListener { _, _, _ ->
        }
        if (!isMsgFrom) {
            binding.titleBar.tvTitle.setText(titleName)
            // Retry from the status layout runs autoRefresh; fillCardData or the list observer
            // later switches it to content.
            binding.statusLayout.onRefresh {
                autoRefresh()
            }.showLoading()
        }else{
            binding.titleBar.tvTitle.setText("消息详情")
            binding.tvScore.visibility = View.VISIBLE
            binding.tvHistory.visibility = View.GONE
            try {
                // in message mode "name" carries the card data as JSON
                val jsonData: JSONObject = JSONObject(name)
                // optString returns "" for a missing key, so absent colors fail the length check
                // in fillCardData and the layout keeps its own colors.
                val customerBlessing = jsonData.optString("customerBlessing")
                val bgBeanColor: String = jsonData.optString("backgroundColor")
                val fontBeanColor: String = jsonData.optString("fontColor")
                val headPicUrl: String = jsonData.optString("headPicUrl")
                val tradeAmount :String = jsonData.optString("tradeAmount")
                fillCardData(customerBlessing,headPicUrl,fontBeanColor,bgBeanColor)
                binding.tvScore.text = "积分+"+tradeAmount
                // Only an unread message posts titleName on the "CHANGESTATUS" bus channel.
                if(!isRead){
                    LiveEventBus.get<Any>("CHANGESTATUS").post(titleName)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        binding.titleBar.back.click {
            finish()
        }
        binding.tvHistory.click {
            WebActivity.start(this@FestivalHomeActivity,"历史记录","https://h5.festival.example/wx/index.html#/myorder?source=app&type="+name)
        }
        binding.statusLayout.onError {
        }
    }

    private fun fillCardData(
        blessing: String,
        headUrl: String,
        color: String,
        bgColor: String
    ) {
        binding.statusLayout.showContent()
        // The blessing is followed by two line breaks and the current customer's name.
        binding.tvBless.text =
            blessing + "\n\n" + UserInfoManager.instance.userData.employeeUserInfo?.currentCustomer?.customerName
        ImageLoaderHelper.loadFrescoNetImg(binding.ivHeader, headUrl, 360, 720)
        // Only seven-character values such as "#FF8800" reach parseColor; "" or the nine-character
        // "#AARRGGBB" form leaves the colors unchanged.
        if (color.length == 7) {
            binding.tvBless.setTextColor(Color.parseColor(color))
            binding.tvName.setTextColor(Color.parseColor(color))
            if (isMsgFrom) {
                adapter.setColor(color)
            }
        }
        if (bgColor.length == 7) binding.statusLayout.setBackgroundColor(
            Color.parseColor(
                bgColor
            )
        )
    }

    /**
     * Requests the header and the list together; without a network it shows a toast and the error
     * state instead.
     */
    private fun autoRefresh() {
        val hasNetwork = isNetworkAvailable(this)
        if (hasNetwork) {
            mViewModel.getFestivalHeader(name)
            mViewModel.getFestivalList(name)
        } else {
            showToast(R.string.network_error)
            binding.statusLayout.showError()
        }
    }

    /**
     * Stays true until the first onPause, so the first onResume does not refresh, and every later
     * return to the screen reloads through autoRefresh.
     */
    private var isFirst = true
    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            autoRefresh()
        }
    }

    override fun onPause() {
        super.onPause()
        isFirst = false
    }

    companion object {
        /**
         * If context is null, nothing starts; both flags default to false, which gives list mode.
         */
        fun start(
            context: Context?, name: String, title: String,
            isMsgFrom: Boolean = false,
            isRead: Boolean = false
        ) {
            val intent = Intent(context, FestivalHomeActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("isMsgFrom", isMsgFrom)
            intent.putExtra("isRead", isRead)
            intent.putExtra("titleName", title)
            context?.startActivity(intent)
        }
    }
}
