/*
 * Confirms a completed points exchange by showing the current time as the exchange time, plus the
 * price, name, quantity and picture passed in the starting intent. Its two buttons leave either
 * for the main screen or for the order's detail page. The back key is swallowed, so one of the
 * buttons has to be used.
 */
package com.hrm.yyzj.ui.shop

import android.content.Intent
import android.view.KeyEvent
import android.widget.Button
import android.widget.Checkable
import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.view.shape.SuperTextView
import com.hrm.yyzj.R
import com.hrm.yyzj.colorInApp
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.home.MainActivity
import com.hrm.yyzj.ui.view.FywTextView
import com.hrm.yyzj.util.Constants
import com.hrm.yyzj.util.Utils
import java.text.SimpleDateFormat

class OrderCardSuccessActivity : BaseVMActivity<BaseViewModel>() {

    override fun isDarkMode(): Boolean = true
    override fun getLayoutResId(): Int = R.layout.activity_card_order_success
    override fun canSwipe(): Boolean = false

    override fun initView() {
        setStatusBarColor(colorInApp(this, R.color.color_ff7c00))
        super.initView()
        // The time shown is when this screen opens, formatted in the device's default locale and
        // time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        findViewById<FywTextView>(R.id.tv_time).text =
            "兑换时间：" + sdf.format(System.currentTimeMillis())
        findViewById<SuperTextView>(R.id.tv_score).text =
            "兑换积分：${intent.getDoubleExtra("price", 0.0)}积分"
        findViewById<FywTextView>(R.id.tv_name).text = intent.getStringExtra("name")
        findViewById<FywTextView>(R.id.tv_num).text = "x${intent.getStringExtra("num")}"
        ImageLoaderHelper.loadFrescoNetImg(
            findViewById(R.id.iv),
            intent.getStringExtra("pic"),
            Utils.dp2px(this, 80),
            Utils.dp2px(this, 80)
        )
        findViewById<SuperTextView>(R.id.btn_go_home).setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Uses the same 300 ms guard on the shared lastClickTime as the category screen.
            if (currentTime - lastClickTime > 300 || it is Checkable) {
                lastClickTime = currentTime
                MainActivity.startActivity(this, 1)
                finish()
            }
        }
        findViewById<Button>(R.id.btn_see_order).setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 300 || it is Checkable) {
                lastClickTime = currentTime
                // Starting both intents together places MainActivity, with tab 1, under
                // OrderDetailActivity, so backing out of the detail page lands on the main screen.
                // The order id is copied from this screen's own intent.
                startActivities(
                    arrayOf(
                        Intent(this, MainActivity::class.java).apply {
                            putExtra("tab", 1)
                        },
                        Intent(
                            this,
                            OrderDetailActivity::class.java
                        ).apply {
                            putExtra("type", Constants.CARD)
                            putExtra("id", intent.getStringExtra("id"))
                        }
                    )
                )
                finish()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true for the back key marks it as handled, so pressing it does nothing. Other
        // keys return false without calling super.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun providerVMClass(): Class<BaseViewModel> = BaseViewModel::class.java
}
