/*
 * Shows the result screen after a login password is set; the user leaves it through tv_enter,
 * because swipe-back and the back key are both disabled.
 */
package com.hrm.yyzj.ui.login

import android.view.KeyEvent
import android.widget.Checkable

import com.hrm.yyzj.R
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.ui.base.BaseVMActivity
import kotlinx.android.synthetic.main.activity_login_set_pwd_result.*

class LoginPwdSetSuccessActivity() : BaseVMActivity<LoginViewModel>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_login_set_pwd_result
    }

    override fun providerVMClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun initData() {
        super.initData()

    }

    override fun initView() {
        super.initView()
        tv_enter.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // lastClickTime is shared with other screens, so a click within 300 ms of any other
            // debounced click is ignored unless the view is Checkable; for example, taps 200 ms
            // apart drop the second.
            if (currentTime - lastClickTime > 300 || it is Checkable) {
                lastClickTime = currentTime
                finish()
            }
        }

    }

    override fun canSwipe(): Boolean {
        return false
    }

    // the back key is consumed so the user has to leave through the button
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // All other keys return false here without reaching the superclass handler.
        return keyCode == KeyEvent.KEYCODE_BACK
    }


}
