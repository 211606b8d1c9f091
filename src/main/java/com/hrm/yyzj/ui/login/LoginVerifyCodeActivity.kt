/*
 * Runs the SMS-code login screen. It takes the phone number from the launching intent, lets the
 * user request a code and submit it, and reacts to three LoginViewModel streams. A successful code
 * login starts a first-login check with the returned token. That answer, together with the user
 * type, decides whether to open password setup, open a company picker, or store the user and open
 * MainActivity. userData is set by the login observer and read by the first-login observer, so the
 * check only makes sense after a successful login.
 */
package com.hrm.yyzj.ui.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import com.hrm.yyzj.MyLog
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.databinding.ActivityLoginVerifyCodeBinding
import com.hrm.yyzj.model.bean.UserData
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.home.MainActivity
import com.hrm.yyzj.util.GsonUtils
import com.hrm.yyzj.util.UserInfoManager

class LoginVerifyCodeActivity : BaseVMActivity<LoginViewModel>() {
    lateinit var binding: ActivityLoginVerifyCodeBinding
    lateinit var phone: String
    private var userData: UserData? = null

    companion object {
        /**
         * Uses request code 100, so the starting Activity receives this screen's result code 101
         * in its onActivityResult. isChange is put into the extras but is never read in this
         * class.
         */
        fun startActivity(context: Activity, phone: String, isChange: Boolean = false) {
            val intent = Intent(context, LoginVerifyCodeActivity::class.java)
            intent.putExtra("account", phone)
            intent.putExtra("isChange", isChange)
            context.startActivityForResult(intent, 100)
        }
    }

    override fun providerVMClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_login_verify_code
    }

    override fun initView() {
        super.initView()
        binding = bindVDB() as ActivityLoginVerifyCodeBinding
        // toString turns a missing extra into the text "null" instead of throwing.
        phone = intent.getStringExtra("account").toString()
        binding.back.click {
            finish()
        }
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Blank input such as "  " counts as empty, so the enter button stays disabled and
            // keeps its light colour.
            override fun afterTextChanged(p0: Editable?) {
                if (p0?.toString().isNullOrBlank()) {
                    binding.tvEnter.isEnabled = false
                    binding.tvEnter.setSolid(Color.parseColor("#AECEFF"))
                    binding.view2.setBackgroundColor(resources.getColor(R.color.color_f4f5f9))
                } else {
                    binding.tvEnter.isEnabled = true
                    binding.tvEnter.setSolid(resources.getColor(R.color.colorAccent))
                    binding.view2.setBackgroundColor(resources.getColor(R.color.colorAccent))
                }
            }

        })

        // The countdown does not start on click. It starts only when the code request reports
        // success.
        binding.timeBtn.setOnClickListener {
            mViewModel.getPhoneCode(phone)
        }
        binding.tvEnter.click {
            // The loading indicator stays up until the login fails or the first-login check
            // returns.
            showLoading()
            mViewModel.loginByCode(phone, binding.etCode.text.toString())
        }
        binding.ivPwdLogin.click {
            val intent = Intent(this, LoginVerifyPwdActivity::class.java)
            intent.putExtra("account", phone)
            // Because of FLAG_ACTIVITY_FORWARD_RESULT and the finish call, the password screen's
            // result goes straight to whoever started this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(intent)
            finish()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A child screen returning 101 means login has completed, so the result is passed up and
        // this screen closes.
        if (resultCode == 101) {
            MyLog(localClassName)
            setResult(101)
            finish()
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.mGetPhoneCodeLiveData.observe(this) {
            showToast(it.errorMsg)
            if (it.data) binding.timeBtn.start()
        }
        mViewModel.mLoginByCode.observe(this) {
            if (it.isSuccessUi()) {
                // Kept in a field so the first-login observer can build the next step from it.
                userData = it.data.executeResult
                mViewModel.isFirstLogin(it.data.executeResult.token.toString())
            } else {
                dismissLoading()
                showToast(it.errorMsg)
            }
        }
        mViewModel.mFirstLoginLiveData.observe(this) {
            dismissLoading()
            if (!it.isSuccessUi()) {
                showToast(it.errorMsg)
                return@observe
            }
            // true sends the user to password setup first. The code field is cleared, so a user
            // who comes back must enter a code again.
            if (it.data) {
                LoginPwdSetActivity.startActivity(this, GsonUtils.parseToJson(userData))
                binding.etCode.setText("")
            } else {
                if (userData != null) {
                    // A "P" user with exactly one customer is logged in directly with that
                    // customer as current. With zero or several customers, the user goes to the
                    // company picker.
                    if (userData?.userType == "P") {
                        val list = userData?.customerList
                        if (list != null && list.size == 1) {
                            list[0].isCurrent = true
                            userData?.employeeUserInfo?.currentCustomer = list[0]
                            showToast("登录成功")
                            UserInfoManager.getInstance().setUserData(userData!!, true)
                            startActivity(Intent(this@LoginVerifyCodeActivity, MainActivity::class.java))

                            setResult(101)
                            finish()

                        } else {
                            LoginCompanyActivity.startActivity(this, GsonUtils.parseToJson(userData))
                            binding.etCode.setText("")
                        }
                    } else if (userData?.userType == "C") {
                        val list = userData?.customerList
                        // For "C" the first customer, if there is one, becomes current.
                        list?.getOrNull(0)?.isCurrent = true

                        // If the list is empty, the current customer is set to null.
                        userData?.employeeUserInfo?.currentCustomer = userData?.customerList?.getOrNull(0)
                        showToast("登录成功")
                        UserInfoManager.getInstance().setUserData(userData!!, true)
                        startActivity(Intent(this@LoginVerifyCodeActivity, MainActivity::class.java))
                        setResult(101)
                        finish()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown started by the code-request observer.
        binding.timeBtn.cancel()
    }
}
