/*
 * Shows why an order confirmation failed, choosing the reason text and the icon from the integer
 * "code" extra of the launching Intent. The on-screen back button finishes the activity, while the
 * hardware back key is consumed and swiping is turned off.
 */
package com.hrm.yyzj.ui.shop

import android.view.KeyEvent
import android.widget.ImageView
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.FywTextView

class OrderConfirmFailActivity : BaseVMActivity<BaseViewModel>() {

    override fun initView() {
        super.initView()
        // A missing "code" extra yields -1, which matches no case and falls to the else branch.
        when (intent.getIntExtra("code", -1)) {
            // Code 5000 shows fixed text and ignores any "errormsg" extra.
            5000 -> {
                findViewById<FywTextView>(R.id.tv_fail_reason).text = "系统异常，请联系在线客服"
                findViewById<ImageView>(R.id.fail)
                    .setImageResource(R.mipmap.icon_order_system_error)
            }

            47113 -> {
                findViewById<FywTextView>(R.id.tv_fail_reason).text = intent.getStringExtra("errormsg")
                findViewById<ImageView>(R.id.fail)
                    .setImageResource(R.mipmap.icon_order_fail)
            }
            // 47201 shows the server's message but uses the same system-error icon as 5000.
            47201-> {
                findViewById<FywTextView>(R.id.tv_fail_reason).text = intent.getStringExtra("errormsg")
                findViewById<ImageView>(R.id.fail)
                    .setImageResource(R.mipmap.icon_order_system_error)
            }
            else -> {
                findViewById<FywTextView>(R.id.tv_fail_reason).text = intent.getStringExtra("errormsg")
                findViewById<ImageView>(R.id.fail)
                    .setImageResource(R.mipmap.icon_order_confirm_fail)
            }

        }


        findViewById<FywTextView>(R.id.btn_back).click {
            finish()
        }
    }

    override fun canSwipe(): Boolean {
        return false
    }

    /**
     * Returning true for the back key stops it from closing the screen; other keys return false
     * without calling super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return false

    }

    override fun getLayoutResId() = R.layout.activity_order_confirm_failed

    override fun providerVMClass() = BaseViewModel::class.java
}
