/*
 * Shows the outcome of a points-paid recharge and, while the outcome is pending, polls for it for
 * a few seconds. The intent's "code" picks the first screen: success, failure, or a pending state
 * that starts MyRunnable on the handler. Each tick calls getResult, and the mRechargeResult
 * observer switches to success or failure and cancels further ticks. showSuccess, showError and
 * showLoadingRecharge each set the visibility of the same result views, so the last one called
 * decides what is shown.
 */
package com.hrm.yyzj.ui.shop

import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.listener.DownLoadPicListener
import com.ck.baseresoure.view.dialog.BaseDialog
import com.ck.baseresoure.view.shape.SuperTextView
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.setTitle
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.FywTextView
import com.hrm.yyzj.updateUser
import com.hrm.yyzj.userBean
import com.shizhefei.view.largeimage.LargeImageView
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory
import java.io.File

class ShopRechargeResultActivity : BaseVMActivity<ScoreViewModel>() {

    /**
     * The no-argument Handler binds to the looper of the creating thread, here the main thread, so
     * ticks can touch views directly.
     */
    var handler = Handler()
    /**
     * Countdown budget in milliseconds. The first pending screen shows 5s, then each tick takes
     * away 1000.
     */
    var remainTime = 5 * 1000L
    /**
     * Set only in the pending branch of initView, which is why onDestroy checks isInitialized.
     */
    private lateinit var myRunnable: MyRunnable
    override fun getLayoutResId(): Int {
        return R.layout.activity_recharge_result
    }

    override fun providerVMClass(): Class<ScoreViewModel> {
        return ScoreViewModel::class.java
    }

    override fun initData() {
        super.initData()
        // Any value other than the two matched strings leaves the screen as it is and lets polling
        // go on.
        mViewModel.mRechargeResult.observe(this@ShopRechargeResultActivity, Observer {
            if ("充值失败" == it) {
                showError()
                handler.removeCallbacks(myRunnable)
            } else if ("充值成功" == it) {
                showSuccess()
                handler.removeCallbacks(myRunnable)
            }
        })
    }

    // Counts down once per second and polls the recharge result until the time runs out
    inner class MyRunnable: Runnable {
        override fun run() {
            // Trace: ticks at 1s to 5s leave 4000, 3000, 2000, 1000 and 0. That gives five polls,
            // with the last one showing 0s and not reposting.
            remainTime -= 1000
            showLoadingRecharge()
            getResult()
            if (remainTime > 0) {
                handler.postDelayed(this, 1000)
            } else {
                handler.removeCallbacks(myRunnable)
            }
        }
    }

    fun getResult() {
        // The reply comes back through mRechargeResult to the observer in initData, not as a
        // return value.
        mViewModel.getRechargeResult(intent.getStringExtra("order"))
    }

    override fun initView() {
        super.initView()
        val title = findViewById<FywTextView>(R.id.tv_title)
        title.setTitle("支付结果")
        val back: FrameLayout = findViewById(R.id.back)
        back.click {
            finish()
        }
        val tv_pay_score: FywTextView = findViewById(R.id.tv_pay_score)
        tv_pay_score.setText("支付积分：" + intent.getStringExtra("score"))

        // A missing code gives -1, which falls into the pending branch and starts polling.
        val code: Int = intent.getIntExtra("code", -1)
        val currentUser = userBean
        val list = currentUser?.rechargeSaveList
        // Requires a current user with a saved recharge list. The non-null assertion throws
        // otherwise.
        list!!
        for (i in 0 until list.size) {
            // Each saved entry whose productCode matches the "product" extra gets the "account"
            // extra as its name. The user is saved once per match.
            if (list.get(i).productCode.equals(intent.getStringExtra("product"))) {
                list.get(i).name = intent.getStringExtra("account")!!
                var user = userBean
                if (user != null){
                    user.rechargeSaveList = list
                    updateUser(user)
                }
            }
        }
        // 100 shows success and 121 shows failure. Every other code starts the countdown, with the
        // first tick one second later.
        when (code) {
            100 -> {
                //成功
                showSuccess()
            }
            121 -> {
                //支付失败
                showError()
            }
            else -> {
                //支付中
                showLoadingRecharge()
                myRunnable = MyRunnable()
                handler.postDelayed(myRunnable, 1000)
            }
        }

        val tv_pic_see: Button = findViewById(R.id.tv_pic_see)
        tv_pic_see.click {
            // Downloads the "pic" extra. On a non-null file it shows it zoomable in a dialog 30dp
            // narrower than the screen. A failed download does nothing.
            ImageLoaderHelper.downloadPic(
                this,
                intent.getStringExtra("pic"),
                object : DownLoadPicListener {
                    override fun success(file: File?) {
                        if (file != null) {
                            val layout =
                                View.inflate(
                                    this@ShopRechargeResultActivity,
                                    R.layout.layout_recharge_succress,
                                    null
                                )
                            val image: LargeImageView = layout.findViewById(R.id.lv_image)
                            val tv_know: TextView = layout.findViewById(R.id.tv_know)
                            image.setImage(FileBitmapDecoderFactory(file))
                            val dialog = BaseDialog.with(this@ShopRechargeResultActivity)
                                .setView(layout)
                                .setWidth(getScreenWidth(this@ShopRechargeResultActivity) - dp2px(this@ShopRechargeResultActivity,30))
                                .create()
                                .show()
                            // The button sits inside the inflated dialog layout, so it closes only
                            // this dialog.
                            tv_know.click {
                                dialog.dismiss()
                            }
                        }
                    }

                    override fun fail() {
                    }
                })
        }

        val tv_home: SuperTextView = findViewById(R.id.tv_home)
        tv_home.click {
            finish()
        }
    }

    /**
     * Drops pending ticks so no poll or view update runs after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::myRunnable.isInitialized) {
            handler.removeCallbacks(myRunnable)
        }
    }

    /**
     * Failure state: hides the spinner and the picture button, and says the spent points were
     * returned.
     */
    fun showError() {
        findViewById<ImageView>(R.id.iv_result).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_result).setImageResource(R.mipmap.icon_order_fail)
        findViewById<ProgressBar>(R.id.pb_progress).visibility = View.GONE
        findViewById<FywTextView>(R.id.tv_result).setText("充值失败")
        findViewById<FywTextView>(R.id.tv_result_tip).visibility = View.VISIBLE
        findViewById<FywTextView>(R.id.tv_result_tip).setText("消费积分已退回至您的账户中")
        findViewById<Button>(R.id.tv_pic_see).visibility = View.GONE
        findViewById<SuperTextView>(R.id.tv_home).visibility = View.VISIBLE
    }

    /**
     * Pending state: shows the spinner, the seconds left and the tip. It hides both action
     * buttons, so only the back button leaves.
     */
    fun showLoadingRecharge() {
        findViewById<ImageView>(R.id.iv_result).visibility = View.GONE
        findViewById<ProgressBar>(R.id.pb_progress).visibility = View.VISIBLE
        findViewById<FywTextView>(R.id.tv_result).setText("努力充值中(" + remainTime / 1000 + "s)")
        findViewById<FywTextView>(R.id.tv_result_tip).visibility = View.VISIBLE
        // At zero seconds left, on the final tick, the tip turns to the alternate colour.
        if (remainTime > 0) {
            findViewById<FywTextView>(R.id.tv_result_tip).setTextColor(resources.getColor(R.color.color_666666))
        }else{
            findViewById<FywTextView>(R.id.tv_result_tip).setTextColor(resources.getColor(R.color.color_f43d2a))
        }
        findViewById<FywTextView>(R.id.tv_result_tip).setText("正在努力充值中...充值结果将推送至消息通知，可安全返回至上一级。")
        findViewById<Button>(R.id.tv_pic_see).visibility = View.GONE
        findViewById<SuperTextView>(R.id.tv_home).visibility = View.GONE
    }

    /**
     * Success state: hides the tip and shows the picture button, which is the only state where it
     * is visible.
     */
    fun showSuccess() {
        findViewById<ImageView>(R.id.iv_result).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_result).setImageResource(R.mipmap.icon_recharge_success)
        findViewById<ProgressBar>(R.id.pb_progress).visibility = View.GONE
        findViewById<FywTextView>(R.id.tv_result).setText("充值成功")
        findViewById<FywTextView>(R.id.tv_result_tip).visibility = View.GONE
        findViewById<Button>(R.id.tv_pic_see).visibility = View.VISIBLE
        findViewById<SuperTextView>(R.id.tv_home).visibility = View.VISIBLE
    }


}
