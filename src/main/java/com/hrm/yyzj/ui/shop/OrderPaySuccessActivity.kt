/*
 * Shows the result screen after an order payment, with buttons whose targets depend on the "type"
 * extra. When it equals Constants.SUNING, the order button finishes back to MainActivity and the
 * home button is hidden. Otherwise the order button opens the order's detail screen above
 * MainActivity. The back key is swallowed, so the screen is left through these buttons.
 */
package com.hrm.yyzj.ui.shop

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.ck.baseresoure.view.shape.SuperTextView
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.colorInApp
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.home.MainActivity
import com.hrm.yyzj.util.Constants

class OrderPaySuccessActivity : BaseVMActivity<BaseViewModel>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_order_feed_back
    }

    // The back key is consumed and does nothing.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun providerVMClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun canSwipe(): Boolean {
        return false
    }

    override fun initView() {
        setStatusBarColor(colorInApp(R.color.color_f4f4f6))
        super.initView()
        // A missing "type" extra falls back to Constants.SUNING, so that branch is the default.
        var payType= intent.getIntExtra("type", Constants.SUNING)
        if (payType==Constants.SUNING){
            findViewById<SuperTextView>(R.id.btn_see_order).text = "完成"
            findViewById<SuperTextView>(R.id.btn_see_order).click {
                MainActivity.startActivity(this,1)
                finish()
            }
            findViewById<SuperTextView>(R.id.btn_go_home).visibility=View.GONE
        }else{
            findViewById<SuperTextView>(R.id.btn_go_home).click {
                MainActivity.startActivity(this,1)
                finish()
            }
            findViewById<SuperTextView>(R.id.btn_see_order).click {
                // Both intents are started as one stack, so backing out of OrderDetailActivity
                // lands on MainActivity opened with tab 1.
                startActivities(arrayOf(Intent(this,MainActivity::class.java).apply {
                    putExtra("tab",1)
                },Intent(this,OrderDetailActivity::class.java).apply {
                    putExtra("type",payType)
                    putExtra("id",intent.getStringExtra("id"))
                }))
            }
        }
        // Set for both branches, though in the Constants.SUNING branch the button is already
        // hidden.
        findViewById<SuperTextView>(R.id.btn_go_home).click {
            MainActivity.startActivity(this,1)
            finish()
        }
    }
}
