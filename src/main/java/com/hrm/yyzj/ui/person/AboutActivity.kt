/*
 * Shows the about screen: initView binds the activity_about layout, sets the title text and lets
 * the back control close the activity.
 */
package com.hrm.yyzj.ui.person

import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.databinding.ActivityAboutBinding
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.ui.base.BaseVMActivity

class AboutActivity : BaseVMActivity<BaseViewModel>() {

    private lateinit var binding: ActivityAboutBinding

    override fun getLayoutResId(): Int {
        return R.layout.activity_about
    }

    override fun initView() {
        super.initView()
        // binding is lateinit, so this assignment must come before any other access to it, or
        // reading it throws.
        binding = bindVDB<ActivityAboutBinding>()
        binding.titleBar.tvTitle.text = "关于我们"
        binding.titleBar.back.click {
            finish()
        }
    }

    override fun providerVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

}
