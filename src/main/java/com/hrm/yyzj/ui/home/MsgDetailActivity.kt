/*
 * Shows the details of one message. The screen fetches the message by the id passed to
 * startActivity, then fills one of three layouts depending on the title. initView sets up a state
 * layout whose refresh callback asks the view model for the message. The view model's live data
 * delivers the entity, which is stored in msgDetailBean and handed to fillData. Titles containing
 * "充值" use the recharge panel, titles containing "积分" use the points panel, and any other message
 * shows an attachment row and a picture list.
 */
package com.hrm.yyzj.ui.home

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.listener.DownLoadPicListener
import com.ck.baseresoure.view.dialog.BaseDialog
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.databinding.ActivityMsgDetailBinding
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.formatTtime
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.model.bean.MessageDetailEntity
import com.hrm.yyzj.model.bean.MsgItemEntity
import com.hrm.yyzj.setTitle
import com.hrm.yyzj.thousand
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.util.GsonUtils
import com.shizhefei.view.largeimage.LargeImageView
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory
import java.io.File
import org.json.JSONObject

/**
 * 消息详情
 */
class MsgDetailActivity : BaseVMActivity<BaseViewModel>() {
    lateinit var file: File
    private var isDownloading: Boolean = false
    var msgBean: MsgItemEntity? = null
    /**
     * Holds the latest entity from the detail live data; fillData reads only this field, so it
     * must be set before fillData runs.
     */
    var msgDetailBean: MessageDetailEntity? = null
    /**
     * Assigned first in initView; every later view access goes through it.
     */
    private lateinit var binding: ActivityMsgDetailBinding

    override fun providerVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        super.initView()
        binding = bindVDB()
        // Both notification panels start hidden, and fillData reveals at most one of them.
        binding.shop.visibility = View.GONE
        binding.recharge.visibility = View.GONE
        // Runs when the loading state starts and on retries; without a network it shows the error
        // state instead of sending a request.
        binding.state.onRefresh {
            if (isNetworkAvailable(this@MsgDetailActivity)) {
                // If the "id" extra is missing, toString turns it into the text "null", so a
                // request is still sent.
                mViewModel.getMsgById(intent.getStringExtra("id").toString())
            } else {
                showToast(R.string.network_error)
                showError()
            }
        }.showLoading()


        binding.titleBar.back.click { finish() }
        // Swaps in the no-message icon and text whenever the empty state is shown; both views are
        // looked up on the activity.
        binding.state.onEmpty {
            findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.icon_no_msg)
            findViewById<TextView>(R.id.tv_empty).setText(R.string.no_msg)
        }
        binding.titleBar.tvTitle.setTitle("消息详情")
        // A response with null data counts as no message, so the empty state replaces the content.
        mViewModel.mMessageDetailLiveData.observe(this) {
            val data = it.data
            if (data != null) {
                binding.state.showContent()
                msgDetailBean = data
                fillData()
            } else {
                binding.state.showEmpty()
            }
        }

    }

    private fun fillData() {
        if (msgDetailBean == null) {
            return
        }
        val tmpBean = msgDetailBean!!
        // The order of checks matters: a title containing both keywords is shown as a recharge.
        if (tmpBean.title.contains("充值")) {
            binding.recharge.visibility = View.VISIBLE
            try {
                showRecharge(tmpBean)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                binding.recharge.visibility = View.GONE
            }
        } else if (tmpBean.title.contains("积分")) {
            binding.shop.visibility = View.VISIBLE
            //显示积分通知
            try {
                showShopNotify(tmpBean)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                binding.shop.visibility = View.GONE
            }

        } else {
            //判断是否有附件
            val extData = if (tmpBean.extParameters.isNullOrBlank()) null
            else JSONObject(tmpBean.extParameters).optJSONObject("extData")
            // optString returns an empty string for a missing key, and a null extData yields null;
            // either case hides the download row.
            val attM = extData?.optString("AtatchMentFileUrl")
            if (attM.isNullOrEmpty()) {
                binding.llDown.visibility = View.GONE
            } else {
                binding.llDown.visibility = View.VISIBLE
            }
            // PicUrls is parsed into a list of strings, and each one is bound to one picture item
            // row.
            val picUrlList =
                GsonUtils.parseJsonToList(extData?.optString("PicUrls"), String::class.java)
            binding.rvPic.linear().setup {
                addType<String> { R.layout.layout_msg_detail_pic }
            }.models = picUrlList
        }
        // This does not depend on the branch above: any message with non-blank extParameters gets
        // the festival link, which passes the raw JSON on and marks the message as opened from a
        // read message.
        if (!tmpBean.extParameters.isNullOrBlank()) {
            binding.tvFestival.visibility = View.VISIBLE
            binding.tvFestival.click {
                FestivalHomeActivity.start(
                    this@MsgDetailActivity,
                    tmpBean.extParameters,
                    "",
                    isMsgFrom = true,
                    isRead = true
                )
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_msg_detail
    }

    private fun showRecharge(tmpBean: MessageDetailEntity) {
        binding.tvTitleRecharge.text = tmpBean.title
        binding.tvTimeRecharge.text = formatTtime(tmpBean.createTime)
        val appContent = JSONObject(tmpBean.appContent)
        // The amount gets a fixed ".00" suffix, so "50" is shown as "50.00".
        binding.tvScoreValueRecharge.text = appContent.optString("RechargeAmount") + ".00"
        binding.tvScoreRechargeAccountValue.text = appContent.optString("RechargeAccount")
        binding.tvScoreNameValueRecharge.text = appContent.optString("RechargeProduct")
        binding.tvScoreOrderValueRecharge.text = appContent.optString("MerchantOrderNo")
        // Only titles containing "成功" turn the remark into a blue link that downloads and shows
        // PictureUrl; other titles show the remark as plain text with the "备注：" prefix.
        if (tmpBean.title.contains("成功")) {
            binding.tvExtraRecharge.text = appContent.optString("Remark")
            binding.tvExtraRecharge.setTextColor(resources.getColor(R.color.color_3c85ed))
            binding.tvExtraRecharge.click {
                // The loading dialog covers the download and is dismissed on both success and
                // failure.
                showLoading()
                ImageLoaderHelper.downloadPic(
                    this@MsgDetailActivity,
                    appContent.optString("PictureUrl"),
                    object : DownLoadPicListener {
                        override fun fail() {
                            dismissLoading()
                        }

                        override fun success(_file: File?) {
                            dismissLoading()
                            // A null file leaves nothing on screen once the loading dialog has
                            // closed.
                            _file?.let {
                                val view =
                                    View.inflate(
                                        this@MsgDetailActivity,
                                        R.layout.layout_recharge_succress,
                                        null
                                    )
                                val largeImg = view.findViewById<LargeImageView>(R.id.large_img)
                                val tvKnow = view.findViewById<TextView>(R.id.tv_know)
                                largeImg.setImage(FileBitmapDecoderFactory(it))
                                // The dialog is as wide as the screen minus 30dp, so it keeps a
                                // margin on the sides.
                                val baseDialog =
                                    BaseDialog.with(this@MsgDetailActivity).setView(view)
                                        .setWidth(
                                            getScreenWidth(this@MsgDetailActivity) - dp2px(
                                                this@MsgDetailActivity, 30
                                            )
                                        )
                                        .create().show()
                                // tv_know closes the dialog created and shown just above.
                                tvKnow.click { baseDialog.dismiss() }

                            }
                        }

                    })
            }
        } else {
            binding.tvExtraRecharge.text = "备注：" + appContent.optString("Remark")
        }


    }

    private fun showShopNotify(tmpBean: MessageDetailEntity) {
        binding.tvTimeShop.text = formatTtime(tmpBean.createTime)
        binding.tvTitleShop.text = tmpBean.title
        val appContent = JSONObject(tmpBean.appContent)
        val time = appContent.optString("TradeTime")
        // TradeTime is split on "T" in either case, then the date and the time without its
        // fraction are joined by two spaces, so "D" + "T12:30:45.123" is shown as "D  12:30:45". A
        // value with no T makes tmpSplit[1] throw, and fillData catches that by hiding the panel.
        val tmpSplit = time.split("T", ignoreCase = true)
        binding.tvScoreTimeValue.text = tmpSplit[0] + "  " + tmpSplit[1].split(".")[0]
        binding.tvScoreOtherValue.text = appContent.optString("CustomerName")
        binding.tvScoreTypeValue.text = appContent.optString("TradeType")
        binding.tvExtra.text = "备注：" + appContent.optString("Remark")
        binding.tvScoreRemainValue.text =
            thousand(appContent.optString("BlancePoints").toDouble())

        // The sign depends on the remark: a remark mentioning "积分商城" gets a minus in green, and
        // any other remark gets a plus in red.
        if (binding.tvExtra.text.toString().contains("积分商城")) {
            binding.tvScoreChange.text =
                "-" + thousand(appContent.optString("TradeAmount").toDouble())
            binding.tvScoreChange.setTextColor(resources.getColor(R.color.color_07c160))
        } else {
            binding.tvScoreChange.text =
                "+" + thousand(appContent.optString("TradeAmount").toDouble())
            binding.tvScoreChange.setTextColor(resources.getColor(R.color.red))
        }

    }

    companion object {
        /**
         * 启动消息详情页
         * @param context 上下文
         * @param id msg id
         */
        fun startActivity(context: Context, id: String) {
            // initView's refresh block sends this "id" extra to getMsgById.
            val intent = Intent(context, MsgDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
