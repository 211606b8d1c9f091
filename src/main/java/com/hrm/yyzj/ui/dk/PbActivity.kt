/*
 * Hosts a ClockPbFragment under a bold title bar whose back button closes the screen. initView
 * binds the layout first, then adds the fragment to fl_content.
 */
package com.hrm.yyzj.ui.dk

import android.os.Bundle

import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.databinding.ActivityMsgBinding
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.fragment.ClockPbFragment

class PbActivity : BaseVMActivity<BaseViewModel>() {
    override fun getLayoutResId() = R.layout.activity_msg
    private lateinit var binding: ActivityMsgBinding
    override fun providerVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        super.initView()
        binding = bindVDB()
        binding.titleBar.tvTitle.text = "考勤排班"
        binding.titleBar.tvTitle.paint.isFakeBoldText = true
        binding.titleBar.back.click {
            finish()
        }
        val fragment = ClockPbFragment()
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_content, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Skipping super keeps the base class from writing any state to the bundle, so on recreation
     * initView adds the fragment afresh.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // 不调用父类实现，不保存界面状态
    }
}
