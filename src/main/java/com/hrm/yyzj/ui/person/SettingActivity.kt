/*
 * Builds the settings screen by binding the layout, setting the title and giving each row its own
 * debounced listener that navigates or, for exit, asks before logging out. Logout spans two files:
 * SettingExitClickListener calls loginOut on the view model, and the observer registered here
 * handles its result. That observer clears the local session and restarts the app at the login
 * screen.
 */
package com.hrm.yyzj.ui.person

import android.content.Intent

import com.hrm.yyzj.R
import com.hrm.yyzj.databinding.ActivitySettingBinding
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.setTitle
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.login.LoginVerifyAccountActivity
import com.hrm.yyzj.util.UserInfoManager

class SettingActivity : BaseVMActivity<BaseViewModel>() {

    private var isEnter = true

    private lateinit var binding: ActivitySettingBinding

    override fun initData() {
        super.initData()
    }

    override fun providerVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {
        super.initView()
        // bindVDB must run before the first binding access below, because binding is lateinit and
        // throws if read before it is set.
        binding = bindVDB()

        binding.titleBar.run {
            tvTitle.setTitle("设置")
            back.setOnClickListener(SettingBackClickListener(300L, back, this@SettingActivity))
        }

        binding.tvAbout.setOnClickListener(SettingAboutClickListener(300L, binding.tvAbout, this))

        // The observer runs for each value posted after loginOut and ends the loading indicator
        // that the exit dialog started.
        mViewModel.mLoginOutLiveData.observe(this) {
            dismissLoading()
            // data is null when the call failed (an expired login, no network).
            if (it.data != true) {
                showToast(it.errorMsg)
            }
            // Local logout follows whether or not the server call succeeded, so a failed call
            // still ends the session here.
            logoutPush()
            UserInfoManager.getInstance().loginOut(true)
            val intent = Intent(this, LoginVerifyAccountActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes every activity in the task, so pressing
            // back on the login screen cannot return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }

        binding.tvExit.setOnClickListener(SettingExitClickListener(300L, binding.tvExit, this))

        binding.tvUpdate.setOnClickListener(SettingUpdateClickListener(300L, binding.tvUpdate, this))

        binding.tvZx.setOnClickListener(SettingZxClickListener(300L, binding.tvZx, this))

        binding.tvXieyi.setOnClickListener(SettingXieyiClickListener(300L, binding.tvXieyi, this))

        binding.tvYinsi.setOnClickListener(SettingYinsiClickListener(300L, binding.tvYinsi, this))
    }


}
