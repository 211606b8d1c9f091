/*
 * Reports a failed order payment, showing the "errormsg" extra as the reason and blanking the
 * second reason line. Its button posts true on the LiveEventBus key "finish_write_order" and then
 * finishes, which gives subscribers of that key a chance to react. The hardware back key is
 * consumed and swiping is off.
 */
package com.hrm.yyzj.ui.shop

import android.view.KeyEvent
import android.widget.Button
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.FywTextView
import com.jeremyliao.liveeventbus.LiveEventBus

class OrderFeedBackFailActivity : BaseVMActivity<BaseViewModel>() {

    override fun initView() {
        super.initView()
        findViewById<FywTextView>(R.id.tv_fail).text = "订单支付失败！"
        findViewById<FywTextView>(R.id.tv_fail_reason).text = intent.getStringExtra("errormsg")
        // Cleared explicitly so that any text the layout gives this line is not shown.
        findViewById<FywTextView>(R.id.tv_fail_reason2).text = ""
        findViewById<Button>(R.id.btn_back).apply {
            text = "完成"
            click {
                LiveEventBus.get("finish_write_order", Boolean::class.java).post(true)
                finish()
            }
        }

    }

    override fun canSwipe(): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return false

    }

    override fun getLayoutResId() = R.layout.activity_order_failed

    override fun providerVMClass() = BaseViewModel::class.java
}
