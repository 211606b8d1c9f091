/*
 * Lets the user type a new password twice and submit it through LoginViewModel, in one of two
 * modes chosen by the "isSet" extra: change mode or reset mode. initView parses the UserData JSON
 * and the mode from the intent, styles the screen for that mode and wires the inputs, and the
 * confirm button calls setPwd. initData observes mSetPwdLiveData: on success, change mode posts a
 * bus event and closes, while reset mode goes through checkCompany. checkCompany saves the user
 * and opens MainActivity, or hands the user on to LoginCompanyActivity. Result code 101 is passed
 * back up the chain of screens so that each one closes.
 */
package com.hrm.yyzj.ui.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.databinding.ActivityLoginPwdSetBinding
import com.hrm.yyzj.getDp2px
import com.hrm.yyzj.MyLog
import com.hrm.yyzj.model.bean.UserData
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.home.MainActivity
import com.hrm.yyzj.util.GsonUtils
import com.hrm.yyzj.util.UserInfoManager
import com.jeremyliao.liveeventbus.LiveEventBus

class LoginPwdSetActivity : BaseVMActivity<LoginViewModel>() {
    private lateinit var binding: ActivityLoginPwdSetBinding

    /**
     * Read from the "isSet" extra in initView. When true, the skip button is hidden and a
     * successful save only closes the screen. When false, both success and skip lead into
     * checkCompany.
     */
    var isSetPwd = false

    companion object {
        /**
         * userString should be UserData JSON, which initView parses. The screen is started for a
         * result with request code 100, so the setResult(101) calls here reach the calling
         * activity.
         */
        fun startActivity(context: Activity, userString: String, isSet: Boolean = false) {
            val intent = Intent(context, LoginPwdSetActivity::class.java)
            intent.putExtra("data", userString)
            intent.putExtra("isSet", isSet)
            context.startActivityForResult(intent, 100)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_login_pwd_set
    }

    override fun providerVMClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }


    /**
     * Eye toggle state for each field; false means the text is masked.
     */
    var isVisiable = false
    var isVisiable2 = false

    /**
     * While this is null, neither the skip button nor a successful save in reset mode does
     * anything, because both go through let.
     */
    private var userData: UserData? = null

    /**
     * Only userType "P" and "C" do anything here; any other type leaves the screen open and saves
     * nothing. For "P", exactly one customer logs in directly. A null, empty or multi-entry list
     * fails size == 1 (null == 1 is false) and goes to company selection instead.
     */
    private fun checkCompany(data: UserData) {
        if (data.userType == "P") {
            if (data.customerList?.size == 1) {
                data.customerList?.get(0)?.isCurrent = true
                data.employeeUserInfo?.currentCustomer = data.customerList?.get(0)
                showToast("登录成功")
                UserInfoManager.getInstance().setUserData(data, true)
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                // Set before finish so that the caller receives 101 and can close as well.
                setResult(101)
                finish()
            } else {
                val string = GsonUtils.parseToJson(data)
                LoginCompanyActivity.startActivity(this, string)
                // Clears both fields so they are empty if the user comes back from company
                // selection.
                binding.etPwd.setText("")
                binding.etPwdAgain.setText("")
            }
        } else if (data.userType == "C") {
            // Type "C" takes the first customer, if there is one.
            data.customerList?.getOrNull(0)?.isCurrent = true
            // With an empty or null list this assigns null, so the user is still saved and opened
            // in MainActivity, with no current customer.
            data.employeeUserInfo?.currentCustomer = data.customerList?.getOrNull(0)
            showToast("登录成功")
            UserInfoManager.getInstance().setUserData(data, true)
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            setResult(101)
            finish()
        }
    }

    override fun initData() {
        super.initData()
        // dismissLoading pairs with showLoading in the confirm click. Because of the check it.data
        // == true, a null result is handled as a failure and shows errorMsg.
        mViewModel.mSetPwdLiveData.observe(this, {
            dismissLoading()
            if (it.data == true) {
                if (isSetPwd) {
                    showToast("密码修改成功")
                    // This branch sets no result code, so a caller waiting on 101 is not closed.
                    LiveEventBus.get("login_in", Boolean::class.java).post(true)
                    finish()
                } else {
                    userData?.let { data ->
                        checkCompany(data)
                    }
                }
            } else {
                showToast(it.errorMsg)
            }
        })
    }

    override fun initView() {
        super.initView()
        binding = bindVDB()
        // Must run before any click. The skip and confirm handlers read userData and isSetPwd only
        // when they are tapped.
        userData = GsonUtils.parseJsonWithGson(intent.getStringExtra("data"), UserData::class.java)
        isSetPwd = intent.getBooleanExtra("isSet", false)
        if (isSetPwd) {
            binding.titleBar.tvTitle.text = "修改密码"
            binding.tvEnter.text = "确认密码"

            binding.titleBar.tvRight.visibility = View.GONE
            binding.ivLogo.visibility = View.GONE
            // The logo is hidden in change mode, so the first tip gets 20dp of top padding in its
            // place.
            binding.tvTip1.setPadding(0, getDp2px(20), 0, 0)
        } else {
            binding.titleBar.tvTitle.text = "重置密码"
            binding.tvEnter.text = "确认"

            binding.titleBar.tvRight.visibility = View.VISIBLE
            binding.ivLogo.visibility = View.VISIBLE
            binding.tvTip1.setPadding(0, 0, 0, 0)
        }
        // The skip text is styled in both modes but is visible only in reset mode.
        binding.titleBar.tvRight.setTextColor(Color.parseColor("#4E9BFF"))
        binding.titleBar.tvRight.text = "跳过"
        binding.titleBar.tvRight.click {
            userData?.let { data ->
                checkCompany(data)
            }
        }
        binding.titleBar.back.click {
            finish()
        }
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int,
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each watcher checks its own text together with the other field, so the button is
                // enabled only when both are filled. A valid edit also hides the mismatch error.
                if (s?.toString().isNullOrBlank() || binding.etPwdAgain.text.toString().isNullOrEmpty()) {
                    binding.tvEnter.isEnabled = false
                    binding.tvEnter.setSolid(Color.parseColor("#AECEFF"))
                } else {
                    binding.tvEnter.isEnabled = true
                    binding.tvEnter.setSolid(resources.getColor(R.color.colorAccent))
                    binding.tv2PwdError.visibility = View.GONE
                }
            }
        })
        binding.etPwdAgain.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s?.toString().isNullOrBlank() || binding.etPwd.text.toString().isNullOrBlank()) {
                    binding.tvEnter.isEnabled = false
                    binding.tvEnter.setSolid(Color.parseColor("#AECEFF"))
                } else {
                    binding.tv2PwdError.visibility = View.GONE
                    binding.tvEnter.isEnabled = true
                    binding.tvEnter.setSolid(resources.getColor(R.color.colorAccent))
                }
            }
        })
        binding.rlEye1.click {
            if (isVisiable) {
                binding.ivEye1.setImageResource(R.mipmap.icon_score_close)
                // Masking restores the text class with the password variation; unmasking sets only
                // the visible-password variation.
                binding.etPwd.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                isVisiable = false
            } else {
                binding.ivEye1.setImageResource(R.mipmap.icon_score_open)
                isVisiable = true
                binding.etPwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
            // Moves the cursor back to the end after the input type changes.
            binding.etPwd.setSelection(binding.etPwd.text.toString().length)
        }
        binding.rlEye2.click {
            if (isVisiable2) {
                binding.ivEye2.setImageResource(R.mipmap.icon_score_close)
                binding.etPwdAgain.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                isVisiable2 = false
            } else {
                binding.ivEye2.setImageResource(R.mipmap.icon_score_open)
                isVisiable2 = true
                binding.etPwdAgain.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
            binding.etPwdAgain.setSelection(binding.etPwdAgain.text.toString().length)
        }
        binding.tvEnter.click {
            val s1 = binding.etPwd.text.toString()
            val s2 = binding.etPwdAgain.text.toString()
            // Length is checked before equality. For example, "abcde" (5 characters) shows the
            // length toast even if both fields match, and "abcdef" in both fields passes on to
            // setPwd.
            if (s1.length >= 6 && s1.length <= 18 && s2.length >= 6 && s2.length <= 18) {
                if (s1 != s2) {
                    showToast("两次输入的新密码不一致，请重新输入")
                    binding.tv2PwdError.visibility = View.VISIBLE
                    // Clearing fires the watchers, which disable the button. tv2PwdError stays
                    // visible because the watchers hide it only when both fields have text.
                    binding.etPwd.setText("")
                    binding.etPwdAgain.setText("")
                } else {
                    showLoading()
                    // The outcome arrives later through mSetPwdLiveData, which initData observes.
                    mViewModel.setPwd(s1, userData?.token.toString(), isSetPwd)
                }
            } else {
                showToast("密码为6到18位")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any child result of 101 is taken to mean that login finished further down the chain,
        // whatever the requestCode. This screen passes 101 on and closes.
        if (resultCode == 101) {
            MyLog(localClassName)
            setResult(101)
            finish()
        }
    }
}
