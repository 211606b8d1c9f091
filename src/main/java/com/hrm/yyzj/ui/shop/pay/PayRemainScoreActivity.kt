/*
 * Runs a checkout screen that pays an order or a recharge only from the user's points balance,
 * within a ten-minute countdown. On start it reads the order kind and payload from the intent,
 * starts the countdown and asks the view model for the balance; that result enables or disables
 * the pay button. Tapping pay asks whether a payment password is needed. The entered password goes
 * to addRecharge or to checkPayPwd, and their observers route to success, retry, forgot-password
 * or failure paths. Giving up or timing out goes through cancelOrder, and the countdown shares
 * remainTime and isPause with onPause and onResume.
 */
package com.hrm.yyzj.ui.shop.pay

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import com.ck.baseresoure.view.dialog.BaseDialog
import com.google.gson.Gson
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.http.HttpException
import com.hrm.yyzj.handlePrice
import com.hrm.yyzj.thousand
import com.hrm.yyzj.model.bean.OrderCommitEntity
import com.hrm.yyzj.model.bean.PostRechargeBean
import com.hrm.yyzj.model.bean.ScoreDetailBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.shop.OrderConfirmFailActivity
import com.hrm.yyzj.ui.shop.OrderFeedBackFailActivity
import com.hrm.yyzj.ui.shop.OrderPaySuccessActivity
import com.hrm.yyzj.ui.shop.ScoreViewModel
import com.hrm.yyzj.ui.shop.ShopRechargeResultActivity
import com.hrm.yyzj.ui.view.PayKeyBroadDialog
import com.hrm.yyzj.util.Constants
import com.hrm.yyzj.util.GsonUtils
import com.hrm.yyzj.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_pay_remain_score.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * @Describe：仅使用余额支付
 */
class PayRemainScoreActivity : BaseVMActivity<ScoreViewModel>() {


    /**
     * Order kind from the "type" extra, compared against the Constants values; it stays 0 until
     * initView reads it, and it decides how "id" is parsed and which result screen opens.
     */
    private var type: Int = 0
    /**
     * Parsed from the "id" JSON only for CARD and REAL orders; for other kinds it stays null and
     * batchCode and the success extras fall back to its toString.
     */
    private var orderCommitEntity: OrderCommitEntity? = null
    val min = 10
    var handler = Handler()
    var isPause: Boolean = false
    var isFirst: Boolean = true
    /**
     * Countdown budget in milliseconds: 1000 * 60 * 10 = 600,000, i.e. ten minutes. MyRunnable
     * lowers it by 1000 per tick and onResume lowers it by the time spent paused.
     */
    var remainTime: Long = 1000L * 60 * min
    private lateinit var myRunnable: MyRunnable
    /**
     * Raw PostRechargeBean JSON from the "id" extra, kept as a string and parsed again each time a
     * password is entered.
     */
    private var rechargeJson: String? = null
    /**
     * This and the next two fields are copied from the recharge bean when the password is entered,
     * so the recharge result page can show them later.
     */
    private var rechargeProductCode: String?=null
    private var rechargeAccount: String?=null
    private var rechargePic: String?=null

    /**
     * The batch paid or cancelled: the order's, or for a partner page's order (SUNING) the order id
     * the page handed over as "id".
     */
    private val batchCode: String
        get() = if (type == Constants.SUNING) intent.getStringExtra("id").toString() else orderCommitEntity?.batchCode.toString()


    override fun getLayoutResId(): Int {
        return R.layout.activity_pay_remain_score
    }

    override fun providerVMClass(): Class<ScoreViewModel> {
        return ScoreViewModel::class.java
    }

    /**
     * Click listeners are set before type is read, but they only run after initView returns, so
     * type is ready by then.
     */
    override fun initView() {
        super.initView()
        tv_title.text = "收银台"
        back.click {
            onBackPressed()
        }
        myRunnable = MyRunnable()
        // The first post runs at once, so the first tick already shows 09:59.
        handler.post(myRunnable)
        tv_commit.click {
            showLoading()
            // This only asks whether a password is required; mHasPwdLiveData continues the
            // payment.
            mViewModel.isShouldPwd()
        }
        tv_commit_disable.click {
            onBackPressed()
        }
        type = intent.getIntExtra("type", 0)
        if (type == Constants.RECHARGE) {
            rechargeJson = intent.getStringExtra("id")
        } else if (type == Constants.CARD || type == Constants.REAL) {
            // For CARD and REAL orders, "id" carries an OrderCommitEntity as JSON. For SUNING it
            // is a plain order id read by batchCode.
            orderCommitEntity = GsonUtils.parseJsonWithGson(
                intent.getStringExtra("id"),
                OrderCommitEntity::class.java
            )
        }
        // A missing "price" extra counts as 0.0; the same extra is compared with the balance in
        // the mScoreDetailBean observer.
        tv_need_score.text = intent.getDoubleExtra("price", 0.0).thousand().handlePrice()
        showLoading()
        // The balance reply decides whether tv_commit or tv_commit_disable is shown, and
        // onBackPressed depends on that choice.
        mViewModel.getScoreDetail()
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()
        mViewModel.mHasPwdLiveData.observe(this) {
            dismissLoading()
            // A failed check has no data; its message is shown and nothing opens.
            if (it.data == null) {
                showToast(it.errorMsg ?: "")
                return@observe
            }
            // A true value means a password exists, so the keyboard dialog opens. A false value
            // sends the user to PayIdentifySendActivity to set one up.
            val hasPwd = it.data as Boolean
            if (!hasPwd) {
                startActivity(Intent(this, PayIdentifySendActivity::class.java))
            } else {
                val keyBroadDialog = PayKeyBroadDialog(this)
                // The callback's it is the entered password, which shadows the observer's it
                // inside this lambda.
                keyBroadDialog.setCallback {
                    if (type == Constants.RECHARGE) {
                        val postRechargeBean = GsonUtils.parseJsonWithGson(
                            rechargeJson,
                            PostRechargeBean::class.java
                        )
                        rechargePic=postRechargeBean.successPic
                        rechargeProductCode=postRechargeBean.rechargeProductCode
                        rechargeAccount=postRechargeBean.rechargeAccount
                        // The password travels inside the re-serialized recharge body instead of
                        // being sent as a separate argument.
                        postRechargeBean.payPassWord = it
                        val json = Gson().toJson(postRechargeBean)
                        mViewModel.addRecharge(json)
                    } else {
                        // The reply arrives in mcheckPayPwd.
                        mViewModel.checkPayPwd(batchCode, it)

                    }
                    keyBroadDialog.dismiss()
                    showLoading()
                }
                keyBroadDialog.show()
            }
        }
        // Routes the password-check reply by its httpErrorCode. The code 200 path handles success,
        // 444 and 445 show password-error dialogs, 47209 and 47202 have their own paths, and any
        // other code means failure.
        mViewModel.mcheckPayPwd.observe(this) {
            dismissLoading()
            when (it.httpErrorCode) {
                200 -> {
                    // Only SUNING, CARD and REAL open a success screen; any other kind still posts
                    // the refresh event and finishes.
                    if (type == Constants.SUNING) {
                        val intent = Intent(this, OrderPaySuccessActivity::class.java)
                        intent.putExtra("type", Constants.SUNING)
                        startActivity(intent)
                    } else if (type == Constants.CARD) {
                        val intent = Intent(this, OrderPaySuccessActivity::class.java)
                        intent.putExtra("type", Constants.CARD)
                        intent.putExtra("id", orderCommitEntity?.orderCode.toString())

                        startActivity(intent)
                    } else if (type == Constants.REAL) {
                        val intent = Intent(this, OrderPaySuccessActivity::class.java)
                        intent.putExtra("type", Constants.REAL)
                        intent.putExtra("id", orderCommitEntity?.orderCode.toString())

                        startActivity(intent)
                    }
                    // Tells any observer of "core_onrefresh" to reload before this screen closes.
                    LiveEventBus.get<Any>("core_onrefresh").post(true)
                    finish()

                }
                47209 -> {
                    go2Error(it)
                }
                47202 -> {
                    // After the message is shown, the balance is fetched again, so the pay button
                    // is enabled or disabled against fresh data.
                    showToast(it.httpErrorMsg)
                    showLoading()
                    mViewModel.getScoreDetail()
                }
                444 -> {
                    BaseDialog.with(this)
                        .setCancelIconEnable(false)
                        .setContentMsg(it.httpErrorMsg)
                        .setNegativeMsg("忘记密码", true, contentColor = R.color.color_262626) {
                            startActivity(Intent(this, PayIdentifySendActivity::class.java))
                        }
                        .setPositiveMsg("重试", true) {
                            showLoading()
                            // Retry goes back through the password-required check, which opens the
                            // keyboard again.
                            mViewModel.isShouldPwd()
                        }
                        .create().show()
                }
                445 -> {
                    BaseDialog.with(this)
                        .setCancelIconEnable(false)
                        .setContentMsg(
                            it.httpErrorMsg,
                            17,
                            intArrayOf(
                                Utils.dp2px(this, 30),
                                Utils.dp2px(this, 25),
                                Utils.dp2px(this, 35),
                                Utils.dp2px(this, 30)
                            )
                        )
                        .setNegativeMsg("忘记密码", true, contentColor = R.color.color_262626) {
                            startActivity(Intent(this, PayIdentifySendActivity::class.java))
                        }
                        .setPositiveMsg("放弃付款", true) {
                            showLoading()
                            // Giving up cancels the order; the mCancleOrder observer then closes
                            // the screen.
                            cancelOrder(false)
                        }
                        .create().show()
                }
                else -> {
                    // Any code not listed above ends on the feedback-failure page with the order
                    // kind, and this screen closes.
                    val intent = Intent(this, OrderFeedBackFailActivity::class.java)
                    intent.putExtra("type", type)
                    intent.putExtra("errormsg", "支付超时或网络原因导致支付失败， 请重新下单")
                    startActivity(intent)
                    finish()

                }

            }
        }
        mViewModel.mScoreDetailBean.observe(this) {
            dismissLoading()
            val scoreDetailBean = (it.data as ScoreDetailBean?)
            scoreDetailBean?.let {
                tv_score_remain.text = "${it.balancePoints.thousand()}"
                // Equal amounts count as enough: a balance of 100.0 against a price of 100.0 shows
                // tv_commit. When the reply has no data, the buttons keep their current
                // visibility.
                if (it.balancePoints >= intent.getDoubleExtra("price", 0.0)) {
                    iv_way.setImageResource(R.mipmap.icon_score_enable)
                    iv_circle.setImageResource(R.mipmap.icon_pay_enable)
                    tv_score.setTextColor(resources.getColor(R.color.color_0B0B0B))

                    tv_commit.visibility = View.VISIBLE
                    tv_commit_disable.visibility = View.GONE
                } else {
                    iv_way.setImageResource(R.mipmap.icon_score_disable)
                    iv_circle.setImageResource(R.mipmap.icon_pay_disable)
                    tv_score.setTextColor(resources.getColor(R.color.color_999999))
                    tv_commit_disable.visibility = View.VISIBLE

                    tv_commit.visibility = View.GONE
                }
            }
        }
        // Recharge replies are routed by result.code instead of an HTTP error code. Codes 100 and
        // 110 get the full result page, 121 a reduced one, and 444 and 445 the same dialogs as
        // order payment.
        mViewModel.mRechargeData.observe(this) {
            dismissLoading()
            val result = (it)
            when (result.code) {
                100,110-> {
                    //充值结果页面
                    var intent = Intent(this, ShopRechargeResultActivity::class.java)
                    intent.putExtra("code", result.code)
                    intent.putExtra("product", rechargeProductCode)
                    intent.putExtra("account", rechargeAccount)
                    intent.putExtra("pic",rechargePic)
                    intent.putExtra("order", result.fyuOrderNo)
                    // Passes the displayed amount text, already formatted, rather than the raw
                    // price.
                    intent.putExtra("score",tv_need_score.text.toString())
                    startActivity(intent)
                    finish()
                }
                121 -> {
                    //充值结果页面
                    var intent = Intent(this, ShopRechargeResultActivity::class.java)
                    // This result page only gets the code and the amount; product, account,
                    // picture and order number are not passed.
                    intent.putExtra("code", result.code)
                    intent.putExtra("score",tv_need_score.text.toString())
                    startActivity(intent)
                    finish()
                }
                444 -> {
                    BaseDialog.with(this)
                        .setCancelIconEnable(false)
                        .setContentMsg(result.msg)
                        .setNegativeMsg("忘记密码", true) {
                            startActivity(Intent(this, PayIdentifySendActivity::class.java))
                        }
                        .setPositiveMsg("重试", true) {
                            showLoading()
                            mViewModel.isShouldPwd()
                        }
                        .create().show()
                }
                445 -> {
                    BaseDialog.with(this)
                        .setCancelIconEnable(false)
                        .setContentMsg(
                            result.msg,
                            padding = intArrayOf(
                                Utils.dp2px(this, 30),
                                Utils.dp2px(this, 25),
                                Utils.dp2px(this, 35),
                                Utils.dp2px(this, 30)
                            ),
                            contentBold = false,
                            contentColor = R.color.color_262626
                        )
                        .setNegativeMsg("忘记密码", true) {
                            startActivity(Intent(this, PayIdentifySendActivity::class.java))
                        }
                        .setPositiveMsg("放弃付款", true) {
                            showLoading()
                            cancelOrder(false)
                        }
                        .create().show()
                }
                else ->{
                    // Unknown recharge codes are wrapped in an HttpException so they reuse the
                    // order failure screen.
                    go2Error(HttpException(5000, result.msg))
                }
            }
        }
        mViewModel.mCancleOrder.observe(this) {
            dismissLoading()
            // The screen closes on any cancel reply, whether or not the cancel succeeded.
            finish()
        }
    }

    /**
     * Forwards the error's message and code to OrderConfirmFailActivity and closes this screen, so
     * going back does not return to checkout.
     */
    private fun go2Error(it: HttpException) {
        val intent = Intent(this, OrderConfirmFailActivity::class.java)
        intent.putExtra(
            "errormsg",
            it.httpErrorMsg
        )
        intent.putExtra(
            "code",
            it.httpErrorCode
        )
        startActivity(intent)
        finish()
    }

    /**
     * One countdown tick, re-posted every second while isPause is false. For example, with 1500 ms
     * left it shows 00:00 (500 ms left), and the next tick reaches the timeout branch.
     */
    inner class MyRunnable : Runnable {
        override fun run() {
            if (remainTime > 1000) {
                remainTime -= 1000
                // Date(remainTime) is treated as an offset from the epoch, and the UTC zone keeps
                // the local offset out of mm:ss. With 599,000 ms left it shows 09:59.
                val string = "剩余支付时间 ${SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(remainTime))}"
                val spannableString = SpannableString(string)
                //设置文字前景色
                spannableString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_666666)),
                    0,
                    6,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF3B51")),
                    6,
                    string.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv_time.text = spannableString
            } else {
                // Stops the re-post at the end of run. onResume clears this flag again, so a later
                // resume runs the timeout branch once more.
                isPause = true
                handler.removeCallbacks(myRunnable)
                val spannableString = SpannableString("剩余支付时间 00:00")
                //设置文字前景色
                spannableString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_666666)),
                    0,
                    6,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF3B51")),
                    6,
                    12,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv_time.text = spannableString

                BaseDialog.with(this@PayRemainScoreActivity)
                    .setSingleButtonNormal()
                    .setContentMsg("支付超时，请重新下单")
                    .setAnimation(0)
                    .setCanceledOnTouchOutside(false)
                    .setCanceledInContentView(false)
                    .setListener { dialog, keyCode, event ->
                        keyCode == KeyEvent.KEYCODE_BACK
                    }
                    .setPositiveMsg("我知道了", true) {
                        showLoading()
                        // auto = true makes cancelOrder use the overtime cancel request instead of
                        // the ordinary one.
                        cancelOrder(true)
                    }
                    .create()
                    .show()
            }
            if (!isPause) handler.postDelayed(this, 1000)
        }
    }
    /**
     * Wall-clock times of the last resume and pause, used to subtract time spent away from
     * remainTime.
     */
    var openTime: Long=0
    var closeTime: Long=0
    override fun onPause() {
        super.onPause()
        closeTime=System.currentTimeMillis()
        // Setting isPause and removing the pending tick together stop the countdown, so no tick
        // runs while the screen is hidden.
        isPause = true
        handler.removeCallbacks(myRunnable)
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped because initView already posted the first tick.
        if (!isFirst) {//刚进页面走一次resume，回退再走一次resume
            isPause = false
            openTime = System.currentTimeMillis()
            // Example: paused with 300,000 ms left and away for 120,000 ms leaves 180,000. If the
            // time away is longer than what was left, the next tick reaches the timeout branch.
            if (openTime - closeTime > remainTime) {
                remainTime = 0
            } else {
                remainTime = remainTime-openTime+closeTime
            }
            // Removing any pending tick before posting keeps a single chain of ticks running.
            handler.removeCallbacks(myRunnable)
            handler.post(myRunnable)
        }
        isFirst = false
    }

    override fun onBackPressed() {
        // tv_commit is visible only when the balance covers the price. In that case the user
        // confirms before giving up; otherwise the order is cancelled at once.
        if (tv_commit.visibility == View.VISIBLE) {
            BaseDialog.with(this)
                .setCancelIconEnable(false)
                .setContentMsg("确认要放弃付款？")
                .setNegativeMsg("放弃付款") {
                    showLoading()
                    cancelOrder(false)
                }
                .setPositiveMsg("继续付款")
                .create().show()
        } else {
            showLoading()
            cancelOrder(false)
        }
    }

    /**
     * 取消订单
     * @param auto Boolean
     */
    fun cancelOrder(auto: Boolean = false) {
        // For a recharge, no cancel request is sent. The screen waits 2000 ms, hides the loading
        // view and finishes by itself.
        if (type == Constants.RECHARGE) {
            tv_commit.postDelayed({
                dismissLoading()
                finish()
            }, 2000)
        } else {
            if (auto) {
                // Both requests report through mCancleOrder, which finishes the screen.
                mViewModel.cancelOrderOvertime(batchCode)
            } else {
                mViewModel.cancelOrder(batchCode)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks, so the runnable does not update views or show dialogs after
        // destruction.
        handler.removeCallbacks(myRunnable)
    }

    companion object {
        /**
         * 打开收银台
         * @param context Context
         * @param price Double
         * @param type Int
         * @param id String
         */
        fun start(context: Context, price: Double, type: Int, id: String) {
            context.startActivity(
                Intent(context, PayRemainScoreActivity::class.java)
                    .apply {
                        // The "id" string means a recharge JSON, an OrderCommitEntity JSON or a
                        // plain order id, depending on type.
                        putExtra("price", price)
                        putExtra("type", type)
                        putExtra("id", id)
                    }
            )
        }

        /**
         * 打开收银台
         * @param context Context
         * @param price Double
         * @param type Int
         * @param id String
         */
        fun start(
            context: Context,
            price: Double,
            type: Int,
            id: String,
            num: String,
            pic: String,
            name: String
        ) {
            context.startActivity(
                Intent(context, PayRemainScoreActivity::class.java)
                    .apply {
                        // Same extras as the shorter overload, with num, pic and name added.
                        putExtra("price", price)
                        putExtra("id", id)
                        putExtra("type", type)
                        putExtra("num", num)
                        putExtra("pic", pic)
                        putExtra("name", name)
                    }
            )
        }
    }

}
