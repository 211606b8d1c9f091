/*
 * Shows a paged list of messages and lets the user open them or mark them read. Pulling to refresh
 * asks HomeViewModel for pages of 10, and the results arrive through mMessageListLiveData to be
 * added to the list. Marking a message read goes through changeMsgStatus. The id that comes back
 * on mMsgChange sets the matching item's isRead, redraws its row and closes its swipe menu. The
 * "CHANGESTATUS" bus channel carries ids from elsewhere into changeMsgStatus, and "0" serves only
 * as a signal.
 */
package com.hrm.yyzj.ui.home

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.databinding.FragmentMsgBinding
import com.hrm.yyzj.model.bean.MsgItemEntity
import com.hrm.yyzj.setTitle
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.SwipeMenuLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONObject

class MsgActivity : BaseVMActivity<HomeViewModel>() {
    lateinit var binding: FragmentMsgBinding
    override fun initView() {
        super.initView()
        binding = bindVDB<FragmentMsgBinding>()
        binding.titleBar.tvTitle.setTitle("消息通知")
        binding.titleBar.back.click {
            finish()
        }
        binding.rv.linear().setup {
            addType<MsgItemEntity>(R.layout.item_msg_list)
            onClick(com.drake.brv.R.id.content) {
                val msgItemEntity = getModel<MsgItemEntity>()
                // Messages whose title equals this fixed string open FestivalHomeActivity with the
                // "extData" field of extParameters. Their read flag is passed on rather than
                // changed here, and extParameters must hold non-null JSON or this line throws.
                if (msgItemEntity.title == "福利积分-员工积分贺卡") {
                    val extDataValue = JSONObject(msgItemEntity.extParameters!!).optString("extData")
                    FestivalHomeActivity.start(
                            this@MsgActivity,
                            extDataValue,
                            msgItemEntity.id,
                            true,
                            msgItemEntity.isRead
                    )
                } else {
                    // A change request is sent only for unread messages, so opening a read one
                    // makes no request.
                    if (!msgItemEntity.isRead) {
                        mViewModel.changeMsgStatus(msgItemEntity.id)
                    }
                    startActivity(Intent(this@MsgActivity, MsgDetailActivity::class.java).apply {
                        putExtra("id", msgItemEntity.id)
                    })
                }
            }

            // The swipe action marks a message read without opening it, and the row updates once
            // mMsgChange answers.
            onClick(R.id.tv_change_read) {
                val msgItemEntity = getModel<MsgItemEntity>()
                mViewModel.changeMsgStatus(msgItemEntity.id)
            }
        }
        binding.refreshLayout.onRefresh {
            if (isNetworkAvailable(this@MsgActivity)) {
                // index is the refresh layout's current page, starting at 1 on refresh and growing
                // on each load-more.
                mViewModel.getMsgList(index, 10)
            } else {
                showToast(R.string.network_error)
                showError()
            }

        }.autoRefresh()
        // Swaps the shared empty view's image and text for message-specific ones.
        binding.refreshLayout.onEmpty {
            this.findViewById<ImageView>(R.id.iv_empty)
                .setImageResource(R.mipmap.icon_no_msg)
            this.findViewById<TextView>(R.id.tv_empty)
                .setText(R.string.no_msg)
        }
        mViewModel.mMessageListLiveData.observe(this@MsgActivity) {
            binding.refreshLayout.finishRefresh()

            handleData({
                // The empty state shows only when page 1 comes back empty. Loading continues while
                // the loaded count is below the server's total: 20 loaded of 25 keeps loading, 25
                // of 25 stops.
                binding.refreshLayout.addData(it.data.executeResult, isEmpty = {
                    binding.refreshLayout.index == 1 && it.data.executeResult.isEmpty()
                }, hasMore = {
                    binding.rv.bindingAdapter.mutable.size < it.data.count
                })
            })
            mViewModel.mMsgChange.observe(this@MsgActivity) { baseResponse ->
                if (!baseResponse.data.isNullOrEmpty()) {
                    // A non-empty id posts "0" to tell other listeners that read state changed,
                    // and this screen's own bus observer ignores "0".
                    LiveEventBus.get<String>("CHANGESTATUS").post("0")
                }
                // Mark the matching message as read and close its swipe menu
                for (index in 0 until binding.rv.bindingAdapter.mutable.size) {
                    val item = binding.rv.bindingAdapter.getModel<MsgItemEntity>(index)
                    if (item.id == baseResponse.data) {
                        item.isRead = true
                        binding.rv.bindingAdapter.notifyItemChanged(index)
                        val s = binding.rv.findViewHolderForLayoutPosition(index)
                        (s?.itemView?.findViewById<View>(R.id.swipe) as? SwipeMenuLayout)?.smoothClose()
                    }
                }
            }
        }
        // Any string other than "0" from another screen is taken as a message id and marked read
        // here too.
        LiveEventBus.get<Any>("CHANGESTATUS").observe(this@MsgActivity) {
            if (it is String && it != "0") {
                mViewModel.changeMsgStatus(it)
            }
        }

        LiveEventBus.get<Any>("core_onrefresh").observe(this@MsgActivity) {
        }
    }

    override fun getLayoutResId() = R.layout.fragment_msg

    override fun providerVMClass() = HomeViewModel::class.java
}
