/*
 * Runs the first login step: the user enters a phone number and a captcha drawn on screen, ticks
 * the agreement checkbox, and the number is sent to LoginViewModel.checkLogin. The enter button is
 * enabled only while both fields hold text. When mLoginCheck posts a result, the loading indicator
 * is hidden and a message is shown; a true result opens LoginVerifyCodeActivity with the number.
 * The screen closes on a true login_in event from LiveEventBus or on a result code of 101.
 */
package com.hrm.yyzj.ui.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Checkable

import com.alibaba.android.arouter.facade.annotation.Route
import com.hrm.yyzj.R
import com.hrm.yyzj.isPhone
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.web.WebActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_login_verify_account.*

@Route(path = "/fyw/app/login")
class LoginVerifyAccountActivity() : BaseVMActivity<LoginViewModel>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_login_verify_account
    }

    override fun providerVMClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    // Flipped by fl_cb and required to be true before checkLogin is called.
    var hasSelect = false

    var jsonCompany = ""

    override fun initData() {
        super.initData()

        // Each payload is cast to Boolean, so a non-Boolean event throws; only true closes the
        // screen.
        LiveEventBus.get<Any>("login_in").observe(this) {
            val isLogin = it as Boolean
            if (isLogin) {
                finish()
            }
        }
        // The number is passed on before the fields are cleared, so LoginVerifyCodeActivity still
        // receives what was typed.
        mViewModel.mLoginCheck.observe(this) {
            dismissLoading()
            showToast(it.errorMsg)
            if (it.data) {
                LoginVerifyCodeActivity.startActivity(this, et_name.text.toString())
                et_code.setText("")
                et_name.setText("")
            }

        }
    }

    override fun initView() {
        super.initView()
        code.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Taps within 500 ms of the last debounced click are ignored; the call after this
            // listener draws a captcha before the first tap.
            if (currentTime - lastClickTime > 500 || it is Checkable) {
                lastClickTime = currentTime
                code.refreshCode()
            }
        }
        code.refreshCode()

        fl_cb.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 300 || it is Checkable) {
                lastClickTime = currentTime
                // The image and hasSelect are changed together so the checkbox shown always
                // matches the flag.
                if (hasSelect) {
                    iv_cb.setImageResource(R.mipmap.icon_login_unselect)
                    hasSelect = false
                } else {
                    iv_cb.setImageResource(R.mipmap.icon_login_select)
                    hasSelect = true
                }
            }
        }

        tv_protocol.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 300 || it is Checkable) {
                lastClickTime = currentTime
                WebActivity.start(
                    this,
                    "示例应用会员服务协议",
                    "https://m.app.example/memberService.html"
                )
            }
        }

        tv_privacy.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 300 || it is Checkable) {
                lastClickTime = currentTime
                WebActivity.start(
                    this,
                    "示例应用用户隐私数据保护协议",
                    "https://m.app.example/privacyHome.html"
                )
            }
        }

        et_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // The button needs a non-blank name and a non-empty captcha; its colour changes
                // together with isEnabled.
                if (p0?.toString().isNullOrBlank() || et_code.text.toString().isEmpty()) {
                    tv_enter.isEnabled = false
                    tv_enter.setSolid(Color.parseColor("#AECEFF"))
                } else {
                    tv_enter.isEnabled = true
                    tv_enter.setSolid(resources.getColor(R.color.colorAccent))
                }
            }

        })
        et_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Runs the same check when the captcha changes, so editing either field
                // re-evaluates the button.
                if (p0?.toString().isNullOrBlank() || et_name.text.toString().isBlank()) {
                    tv_enter.isEnabled = false
                    tv_enter.setSolid(Color.parseColor("#AECEFF"))
                } else {
                    tv_enter.isEnabled = true
                    tv_enter.setSolid(resources.getColor(R.color.colorAccent))
                }
            }

        })

        tv_enter.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 300 || it is Checkable) {
                lastClickTime = currentTime
                // The captcha comparison ignores case, so "aB3x" matches "AB3X". The captcha is
                // checked first, then the phone format, then the agreement, and only the first
                // failure is toasted.
                if (code.getvCode().equals(et_code.text.toString(), true)) {
                    if (!isPhone(et_name.text.toString())) {
                        showToast("手机号错误")
                        return@setOnClickListener
                    }
                    if (!hasSelect) {
                        showToast("请先勾选同意用户协议和隐私政策！")
                        return@setOnClickListener
                    }

                    // The loading indicator stays up until mLoginCheck posts, which calls
                    // dismissLoading.
                    showLoading()

                    mViewModel.checkLogin(et_name.text.toString())
                } else {
                    showToast("图形验证码错误")
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isTokenOut extra defaults to false; when it is true, a toast is shown as the screen
        // opens.
        if (intent.getBooleanExtra("isTokenOut", false)) {
            showToast("请重新登录")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, so any activity returning 101 closes this screen, whatever
        // the requestCode.
        when (resultCode) {
            101 -> {
                finish()
            }

            else -> {

            }
        }
    }
}
