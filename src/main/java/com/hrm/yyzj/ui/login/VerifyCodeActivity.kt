/*
 * Shows a verification-code screen for the phone number passed in the "account" extra, lets the
 * user request an SMS code and submit it through LoginViewModel, and opens the password-set screen
 * when the check succeeds. initView creates the binding and wires the input field, countdown
 * button and submit button. initData observes the view model's results and the "login_in" event.
 * The countdown button is started only after a successful code request and is cancelled in
 * onDestroy.
 */
package com.hrm.yyzj.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.databinding.ActivityVerifyCodeBinding
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.util.GsonUtils
import com.hrm.yyzj.util.UserInfoManager
import com.jeremyliao.liveeventbus.LiveEventBus

class VerifyCodeActivity:BaseVMActivity<LoginViewModel>() {
    companion object {
        /**
         * The phone goes under the "account" key because initView reads that same key back.
         */
        fun startActivity(context: Context, phone: String) {
            val intent = Intent(context, VerifyCodeActivity::class.java)
            intent.putExtra("account", phone)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in initView, and read by the listeners and by onDestroy.
     */
    lateinit var binding: ActivityVerifyCodeBinding

    //接收短信的手机号
    private lateinit var phone: String

    override fun initView() {
        super.initView()
        binding = bindVDB<ActivityVerifyCodeBinding>()
        binding.titleBar.apply {
            tvTitle.text = "修改密码"
            back.click { finish() }
        }
        // If the extra is absent, toString on the null value yields the text "null".
        phone = intent.getStringExtra("account").toString()
        binding.tvTip2.text = "将发送短信至${phone}"
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Non-blank input enables submit and uses accent colours, while null or
            // whitespace-only input disables it and uses the pale colours.
            override fun afterTextChanged(s: Editable?) {
                var accountStr = s?.toString()
                if (accountStr.isNullOrBlank()) {
                    binding.tvEnter.isEnabled=false
                    binding.tvEnter.setSolid(Color.parseColor("#AECEFF"))
                    binding.view2.setBackgroundColor(resources.getColor(R.color.color_f4f5f9))
                } else {
                    binding.tvEnter.isEnabled=true
                    binding.tvEnter.setSolid(resources.getColor(R.color.colorAccent))
                    binding.view2.setBackgroundColor(resources.getColor(R.color.colorAccent))
                }
            }

        })
        binding.timeBtn.setOnClickListener {
            mViewModel.getVerifyCode()
        }
        binding.tvEnter.click {
            // The loading shown here is dismissed by the mCheckCodeLiveData observer.
            showLoading()
            mViewModel.checkCode(binding.etCode.text.toString())
        }
    }

    override fun initData() {
        super.initData()
        // Every result dismisses loading and toasts its message. On success, the stored user data
        // is passed as JSON, and clearing the field makes the watcher disable submit again.
        mViewModel.mCheckCodeLiveData.observe(this) {
            dismissLoading()
            showToast(it.errorMsg)
            if (it.data) {
                LoginPwdSetActivity.startActivity(this, GsonUtils.parseToJson(UserInfoManager.instance.getUserData()), true)
                binding.etCode.setText("")
            }
        }
        mViewModel.mGetCodeLiveData.observe(this) {
            showToast(it.errorMsg)
            // The countdown runs only after the code request reports success.
            if (it.data) {
                binding.timeBtn.start()
            }
        }
        // Closes this screen whenever a true "login_in" event arrives.
        LiveEventBus.get("login_in", Boolean::class.java).observe(this) {
            if (it) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it does not outlive the activity.
        binding.timeBtn.cancel()
    }

    override fun getLayoutResId() = R.layout.activity_verify_code

    override fun providerVMClass() = LoginViewModel::class.java
}
