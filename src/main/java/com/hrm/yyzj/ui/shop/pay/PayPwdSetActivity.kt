/*
 * Lets the user choose a payment password by typing it twice, checks the two entries and sends the
 * password to ScoreViewModel. initView wires up the screen: two text watchers enable the submit
 * button only when both fields have text, eye buttons show or mask each field, and both the button
 * and the keyboard's done action call setPwd. setPwd validates the input, shows a loading state
 * and calls setPayPwd. The observer registered in initData receives the boolean result, dismisses
 * the loading state and closes the screen on success.
 */
package com.hrm.yyzj.ui.shop.pay

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.databinding.ActivityPayPwdSetBinding
import com.hrm.yyzj.setTitle
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.shop.ScoreViewModel

class PayPwdSetActivity:BaseVMActivity<ScoreViewModel>() {
    
    /**
     * Set in initView; every listener and setPwd read it, so none of them may run before initView.
     */
    lateinit var binding: ActivityPayPwdSetBinding
    
    override fun getLayoutResId(): Int {
        return R.layout.activity_pay_pwd_set
    }

    override fun providerVMClass(): Class<ScoreViewModel> {
        return ScoreViewModel::class.java
    }

    companion object {
        /**
         * Starts the screen with no extras, so it needs no input data.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PayPwdSetActivity::class.java))
        }
    }
    
    override fun initView() {
        super.initView()
        // Must come first, because every listener below captures binding.
        binding = bindVDB()
        binding.titleBar.back.click {
            finish()
        }
        binding.titleBar.tvTitle.setTitle("设置支付密码")

        binding.etPwdAgain.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Submit when the keyboard's "done" action is pressed
                return if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setPwd()
                    true
                } else false
            }
        })
        binding.etPwd.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Enables the button only when this field is not blank and the confirmation field is
            // not empty. For example, "123" here with an empty confirmation disables the button
            // and paints it pale. Checking the other field lets typing in either field enable the
            // button.
            override fun afterTextChanged(s: Editable?) {
                if(s?.toString().isNullOrBlank()){
                    binding.tvEnter.isEnabled = false
                   binding.tvEnter.setSolid(Color.parseColor("#AECEFF"))
                    return
                }
                if(binding.etPwdAgain.text.toString().isEmpty()){
                    binding.tvEnter.isEnabled = false
                    binding.tvEnter.setSolid(Color.parseColor("#AECEFF"))
                    return
                }
                binding.tvEnter.isEnabled = true
                binding.tvEnter.setSolid(resources.getColor(R.color.colorAccent))
                // Once both fields have text again, the earlier mismatch warning is hidden.
                binding.tv2PwdError.visibility = View.GONE
            }
        })
        binding.etPwdAgain.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Mirrors the first watcher, testing this field first and then the first field.
            override fun afterTextChanged(s: Editable?) {
                if(s?.toString().isNullOrBlank()){
                   binding.tvEnter.isEnabled = false
                    binding.tvEnter.setSolid(Color.parseColor("#AECEFF"))
                    return
                }
                if(binding.etPwd.text.toString().isNullOrBlank()){
                   binding.tvEnter.isEnabled = false
                    binding.tvEnter.setSolid(Color.parseColor("#AECEFF"))
                    return
                }
                binding.tv2PwdError.visibility = View.GONE
                binding.tvEnter.isEnabled = true
                binding.tvEnter.setSolid(resources.getColor(R.color.colorAccent))
            }
        })
        // isVisiable starts false, so the first tap shows the plain text and the open-eye icon.
        // The next tap masks the text and shows the closed-eye icon again.
        binding.rlEye1.click {
            if(isVisiable){
                binding.ivEye1.setImageResource(com.hrm.yyzj.R.mipmap.icon_score_close)
                binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                isVisiable = false
            }else{
                binding.ivEye1.setImageResource(com.hrm.yyzj.R.mipmap.icon_score_open)
                isVisiable = true
                binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            // Re-applied after every toggle so the field accepts only the digits 0–9; the cursor
            // is then placed at the end of the text.
            binding.etPwd.keyListener = DigitsKeyListener.getInstance("0123456789")
          binding.etPwd.setSelection(binding.etPwd.text.toString().length)
        }
        binding.rlEye2.click {
            if(isVisiable2){
                binding.ivEye2.setImageResource(com.hrm.yyzj.R.mipmap.icon_score_close)
                binding.etPwdAgain.transformationMethod = PasswordTransformationMethod.getInstance()
                isVisiable2 = false
            }else{
                binding.ivEye2.setImageResource(com.hrm.yyzj.R.mipmap.icon_score_open)
                isVisiable2 = true
                binding.etPwdAgain.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            binding.etPwdAgain.keyListener = DigitsKeyListener.getInstance("0123456789")
            binding.etPwdAgain.setSelection(binding.etPwdAgain.text.toString().length)
        }
        binding.tvEnter.click {
            setPwd()
        }
    }
    /**
     * One visibility flag per field, read and flipped only by that field's eye button.
     */
    var isVisiable = false
    var isVisiable2 = false

    /**
     * Checks run in this order: first field blank, confirmation blank, either field shorter than
     * 6, then mismatch. Only the first failing check shows its toast. For example, "12345" in both
     * fields gets the length message, and "123456" with "123457" reaches the mismatch branch.
     */
    private fun setPwd(){
        val pwd = binding.etPwd.text.toString()
        if(pwd.isBlank()){
            showToast("请输入6位数字密码")
            return
        }
        val pwd2 = binding.etPwdAgain.text.toString()
        if(pwd2.isBlank()){
            showToast("请确认6位数字密码")
            return
        }
        if(binding.etPwd.text.toString().length < 6 || binding.etPwdAgain.text.toString().length < 6){
            showToast("密码为6位数字")
            return
        }
        // The warning is shown before the fields are cleared. Clearing fires both watchers, which
        // take their blank branch and return before hiding it, so the warning stays visible and
        // the button ends up disabled.
        if(binding.etPwd.text.toString() != binding.etPwdAgain.text.toString()){
            showToast("两次输入的新密码不一致，请重新输入")
            binding.tv2PwdError.visibility = View.VISIBLE
            binding.etPwd.setText("")
            binding.etPwdAgain.setText("")
            return
        }

        // Paired with dismissLoading in the observer in initData.
        showLoading()
        mViewModel.setPayPwd(binding.etPwd.text.toString())
    }

    override fun initData() {
        super.initData()
        // Both results dismiss the loading state. True shows a success toast and finishes the
        // screen. False shows a failure toast and leaves the entries in place so the user can
        // retry.
        mViewModel.msetPayPassword.observe(this){
            dismissLoading()
            if(it){
                showToast("设置成功")
                finish()
            }else{
                showToast("设置失败")
            }
        }
    }
    
}
