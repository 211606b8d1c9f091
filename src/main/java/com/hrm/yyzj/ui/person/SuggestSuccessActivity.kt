/*
 * Shows a screen with three ways out, each with a debounced listener. The back arrow finishes
 * without setting a result, the back button finishes with result 1 and the continue button
 * finishes with result 2. The caller can tell these apart in its activity result callback.
 */
package com.hrm.yyzj.ui.person

import android.widget.FrameLayout

import com.ck.baseresoure.view.shape.SuperTextView
import com.hrm.yyzj.R
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.FywTextView

class SuggestSuccessActivity : BaseVMActivity<BaseViewModel>() {

    override fun providerVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_suggest_success
    }

    override fun initView() {
        super.initView()
        findViewById<FywTextView>(R.id.tv_title).text = "我要反馈"
        val back = findViewById<FrameLayout>(R.id.back)
        // All three listeners share one lastClickTime, so a second tap on any of them within 300
        // ms of an accepted one is ignored.
        back.setOnClickListener(SuggestSuccessBackClickListener(300L, back, this))
        val tvContinue = findViewById<SuperTextView>(R.id.tv_continue)
        tvContinue.setOnClickListener(SuggestSuccessContinueClickListener(300L, tvContinue, this))
        val tvBack = findViewById<SuperTextView>(R.id.tv_back)
        tvBack.setOnClickListener(SuggestSuccessBackButtonClickListener(300L, tvBack, this))
    }
}
