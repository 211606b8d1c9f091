/*
 * Password login screen for the account passed in the "account" extra. initView reads that
 * account, wires the back button and the show/hide toggle, and enables the submit button only
 * while the password is non-blank. Submitting checks the length, then calls mViewModel.loginByPwd.
 * The observer set up in initData handles the result and routes the user by userType. Result code
 * 101 tells the opening screen that login succeeded, and onActivityResult passes the same code up
 * from screens started here.
 */
package com.hrm.yyzj.ui.login

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import com.ck.baseresoure.view.shape.SuperTextView
import com.hrm.yyzj.MyLog
import com.hrm.yyzj.click
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.UserData
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.home.MainActivity
import com.hrm.yyzj.ui.view.FywTextView
import com.hrm.yyzj.util.GsonUtils
import com.hrm.yyzj.util.UserInfoManager

/**
 * 密码登录页面
 */
class LoginVerifyPwdActivity : BaseVMActivity<LoginViewModel>() {
    /**
     * Filled from the "account" extra in initView; a missing extra becomes the text "null", since
     * null.toString() in Kotlin returns that string.
     */
    lateinit var phone: String
    /**
     * True while the password is shown as plain text; it starts false to match the masked field.
     */
    var isVisiable: Boolean = false

    override fun getLayoutResId(): Int = R.layout.activity_login_verify_pwd
    
    override fun initData() {
        super.initData()
        // Each emission ends the loading state started by the submit click, whether it succeeded
        // or failed.
        mViewModel.mLoginPwdLiveData.observe(this, {
            dismissLoading()
            if (it.isSuccessUi()) {
                // The cast requires executeResult to be a UserData; any other type throws
                // ClassCastException.
                val loginData = it.data.executeResult as UserData
                if (loginData.userType == "P") {
                    // Only a list of exactly one company skips the picker; a null, empty or
                    // two-company list falls to the else branch.
                    if (loginData.customerList != null && loginData.customerList!!.size == 1) {
                        // 只有一个公司，直接到首页
                        loginData.customerList?.get(0)?.isCurrent = true
                        loginData.employeeUserInfo?.currentCustomer =
                            loginData.customerList?.get(0)
                        showToast("登录成功")

                        // 登录成功后保存登录信息
                        UserInfoManager.getInstance().setUserData(loginData, true)

                        startActivity(Intent(this, MainActivity::class.java))
                        // The screen that opened this one reads 101 as a completed login.
                        setResult(101)
                        finish()
                    } else {
                        // The whole UserData goes to the company picker as JSON; clearing the
                        // field means the password must be typed again after coming back.
                        LoginCompanyActivity.startActivity(
                            this,
                            GsonUtils.parseToJson(loginData)
                        )
                        // 清空密码输入框
                        findViewById<EditText>(R.id.et_pwd).setText("")
                    }
                } else if (loginData.userType == "C") {
                    // 直接到首页
                    loginData.customerList?.getOrNull(0)?.isCurrent = true
                    // getOrNull keeps an empty list safe: the current customer is then set to
                    // null. A userType other than "P" or "C" does nothing beyond dismissing the
                    // loading state.
                    loginData.employeeUserInfo?.currentCustomer = loginData.customerList?.getOrNull(0)
                    showToast("登录成功")

                    // 登录成功后保存登录信息
                    UserInfoManager.getInstance().setUserData(loginData, true)

                    startActivity(Intent(this, MainActivity::class.java))
                    setResult(101)
                    finish()
                }
            } else {
                // Failures only show the message and leave the user on this screen.
                showToast(it.errorMsg)
            }
        })
    }

    override fun initView() {
        super.initView()
        phone = intent.getStringExtra("account").toString()

        findViewById<FrameLayout>(R.id.back).click {
            finish()
        }

        findViewById<FywTextView>(R.id.tv_name).text = phone

        findViewById<EditText>(R.id.et_pwd).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Whitespace-only input counts as blank, so the button stays disabled and the fill
            // switches between the disabled colour and colorAccent.
            override fun afterTextChanged(p0: Editable?) {
                val content = p0?.toString()
                if (content.isNullOrBlank()) {
                    findViewById<SuperTextView>(R.id.tv_enter).isEnabled = false
                    findViewById<SuperTextView>(R.id.tv_enter)
                        .setSolid(Color.parseColor("#AECEFF"))
                } else {
                    findViewById<SuperTextView>(R.id.tv_enter).isEnabled = true
                    findViewById<SuperTextView>(R.id.tv_enter)
                        .setSolid(resources.getColor(R.color.colorAccent))
                }
            }

        })

        findViewById<FrameLayout>(R.id.rl_eye).click {
            // Swaps the eye icon and the transformation together so the icon always matches what
            // the field shows.
            if (isVisiable) {
                findViewById<ImageView>(R.id.iv_eye).setImageResource(R.mipmap.icon_score_close)
                findViewById<EditText>(R.id.et_pwd).transformationMethod =
                    PasswordTransformationMethod.getInstance()
                isVisiable = false
            } else {
                // 密码可见
                findViewById<ImageView>(R.id.iv_eye).setImageResource(R.mipmap.icon_score_open)
                isVisiable = true
                findViewById<EditText>(R.id.et_pwd).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end of the text after the transformation method is
            // swapped.
            findViewById<EditText>(R.id.et_pwd).setSelection(
                findViewById<EditText>(R.id.et_pwd).text.toString().length
            )
        }

        findViewById<SuperTextView>(R.id.tv_enter).click {

            val pwd = findViewById<EditText>(R.id.et_pwd).text.toString()
            // Both bounds are inclusive: 6 and 18 characters are sent, while 5 or 19 only show the
            // toast.
            if (pwd.length in 6..18) {
                showLoading()
                mViewModel.loginByPwd(phone, pwd)
            } else {
                showToast("密码为6到18位")
            }
        }

        findViewById<FywTextView>(R.id.tv_find_pwd).click {
        }

        findViewById<ImageView>(R.id.iv_code_login).click {
            // 验证码登录页面
            startActivity(Intent(this, LoginVerifyCodeActivity::class.java).putExtra("account", phone)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
            // Close this page so only the verification-code page remains for this account; its
            // result goes to the screen that opened this one.
            finish()
        }
    }

    override fun providerVMClass(): Class<LoginViewModel> = LoginViewModel::class.java

    // 登录成功on状态
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any requestCode is accepted; a 101 from the company picker means login finished there,
        // so this screen passes the code up and closes too.
        if (resultCode == 101) {
            MyLog(localClassName)
            setResult(101)
            finish()
        }
    }

}
