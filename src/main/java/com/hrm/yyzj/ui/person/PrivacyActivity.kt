/*
 * Shows a fixed-text screen with a title set in code and a back arrow that closes it through a
 * debounced PrivacyBackClickListener.
 */
package com.hrm.yyzj.ui.person

import android.widget.FrameLayout

import com.hrm.yyzj.R
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.FywTextView

class PrivacyActivity : BaseVMActivity<BaseViewModel>() {

    override fun providerVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_privacy
    }

    override fun initView() {
        super.initView()
        findViewById<FywTextView>(R.id.tv_title).text = "用户隐私数据保护协议"
        val back = findViewById<FrameLayout>(R.id.back)
        // 300 is the debounce window in milliseconds, measured against the lastClickTime shared
        // with the other listeners.
        back.setOnClickListener(PrivacyBackClickListener(300L, back, this))
    }
}
