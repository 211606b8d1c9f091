/*
 * Runs a payment identity check in which the user types a six-digit SMS code into six
 * one-character boxes, et1 to et6. afterTextChanged keeps one digit per box, moves focus forward,
 * repaints box backgrounds and calls mViewModel.checkCode with the joined digits once all six are
 * filled. onKey moves focus back to the previous box when delete is pressed on an empty box. The
 * counter current is shared by both: text changes reset it, and onKey uses it to act on only every
 * other delete event. The code-request result starts the 60-second TimeCount, and a successful
 * check opens PayPwdSetActivity and closes this screen.
 */
package com.hrm.yyzj.ui.shop.pay

import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.setTitle
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.shop.ScoreViewModel
import com.hrm.yyzj.util.UserInfoManager
import com.hrm.yyzj.util.Utils
import kotlinx.android.synthetic.main.activity_pay_identify.*

/**
 * 身份验证页面
 */
class PayIdentifySendActivity : BaseVMActivity<ScoreViewModel>(), TextWatcher, View.OnFocusChangeListener, View.OnKeyListener {

    override fun getLayoutResId(): Int {
        return R.layout.activity_pay_identify
    }

    override fun initView() {
        super.initView()
        tv_title.setTitle("身份验证")
        et1.addTextChangedListener(this)
        et2.addTextChangedListener(this)
        et3.addTextChangedListener(this)
        et4.addTextChangedListener(this)
        et5.addTextChangedListener(this)
        et6.addTextChangedListener(this)
        // The timer is only built here; it starts in the mGetCodeLiveData observer once the server
        // confirms the code was sent.
        timeCount = TimeCount(60000, 1000)
        back.click {
            finish()
        }
        et1.onFocusChangeListener = this
        et3.onFocusChangeListener = this
        et2.onFocusChangeListener = this
        et4.onFocusChangeListener = this
        et5.onFocusChangeListener = this
        et6.onFocusChangeListener = this
        et1.setSoftKeyListener(this)
        et2.setSoftKeyListener(this)
        et3.setSoftKeyListener(this)
        et4.setSoftKeyListener(this)
        et5.setSoftKeyListener(this)
        et6.setSoftKeyListener(this)
        // This manual check sends the same joined string as the automatic check in
        // afterTextChanged, but it shows a toast instead if any box is blank.
        btn_confirm.click {
            if (isInputFinished()) {
                showLoading()
                mViewModel.checkCode("${et1.text}${et2.text}${et3.text}${et4.text}${et5.text}${et6.text}")
            } else {
                showToast("请输入验证码")
            }
        }
        // The phone hint is only set when both the employee info and its mobile are non-null;
        // otherwise the layout's own text stays.
        val userInfo = UserInfoManager.getInstance().userData.employeeUserInfo
        userInfo?.let {
            it.mobile?.let { mobile ->
                tv_phone.text = "发送至手机号：${mobile}"
            }
        }
        tv_not_get.click {
            val tipView = View.inflate(this@PayIdentifySendActivity, R.layout.layout_pay_phone_code_tip, null);
            // The tip dialog is the screen width minus 60dp, and its tv_know view dismisses it.
            val dialog = BaseDialog.with(this@PayIdentifySendActivity).setView(tipView).setWidth(Utils.getScreenWidth(this@PayIdentifySendActivity) - Utils.dp2px(this@PayIdentifySendActivity, 60)).create().show()
            tipView.findViewById<View>(R.id.tv_know).click {
                dialog.dismiss()
            }
        }
        btn_code.click {
            // The boxes are cleared before the new request, so an old partial code cannot be
            // combined with the new one.
            clearCode()
            mViewModel.getVerifyCode()
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Any text change resets the delete-key counter, so onKey's odd/even pairing starts again
        // from the next delete event.
        current = 0
        // Focus is read before the boxes are changed, so the switch below acts on the box that
        // received the edit.
        val currentFocus = currentFocus
        // The confirm button is only enabled while all six boxes are non-blank; every edit
        // recomputes this.
        btn_confirm.isEnabled = false
        setEtShape()
        if (isInputFinished()) {
            btn_confirm.isEnabled = true
            showLoading()
            mViewModel.checkCode("${et1.text}${et2.text}${et3.text}${et4.text}${et5.text}${et6.text}")
        }
        if (currentFocus != null) {
            // A second character typed into a filled box is kept and the old one dropped. For
            // example, et3 holds "4", the user types "7", the text becomes "47", deleting index 0
            // leaves "7", and focus moves to et4. Editing s here triggers afterTextChanged again
            // with the shortened text.
            if (s.toString().length == 2) {
                s?.delete(0, 1)
            }
            when (currentFocus.id) {
                et1.id -> {
                    if (!et1.text.isNullOrBlank()) {
                        et2.requestFocus()
                    }
                }
                et2.id -> {
                    if (!et2.text.isNullOrBlank()) {
                        et3.requestFocus()
                    }
                }
                et3.id -> {
                    if (!et3.text.isNullOrBlank()) {
                        et4.requestFocus()
                    }
                }
                et4.id -> {
                    if (!et4.text.isNullOrBlank()) {
                        et5.requestFocus()
                    }
                }
                et5.id -> {
                    if (!et5.text.isNullOrBlank()) {
                        et6.requestFocus()
                    }
                }
                et6.id -> {
                    // On the last box, focus stays on et6, because there is no next box.
                    if (!et6.text.isNullOrBlank()) {
                        et6.requestFocus()
                    }
                }
            }
        }
    }

    private var timeCount: TimeCount?=null

    override fun initData() {
        super.initData()
        mViewModel.mGetCodeLiveData.observe(this) {
            showToast(it.errorMsg)
            // data is force-unwrapped, so a null result throws here. true means the code was sent
            // and starts the countdown. false shows the message in a dialog and makes the resend
            // button usable again at once.
            if (it.data!!) {
                timeCount?.start()
            } else {
                BaseDialog.with(this).setCancelIconEnable(false).setSingleButtonNormal().setPositiveMsg("我知道了").setContentMsg(it.errorMsg).create().show()
                btn_code.setTextColor(resources.getColor(R.color.colorAccent))
                btn_code.isClickable = true
                btn_code.text = "重新发送"
            }
        }
        mViewModel.mCheckCodeLiveData.observe(this) {
            // Loading is dismissed for both outcomes. Only a true result leaves the screen, and
            // finish removes it from the back stack.
            showToast(it.errorMsg)
            dismissLoading()
            if (it.data!!) {
                PayPwdSetActivity.startActivity(this)
                finish()
            }
        }
    }

    // A non-blank box gets the theme shape, and a blank or whitespace-only box gets the white
    // shadow, so the boxes show how many digits are entered.
    private fun setEtShape() {
        if (!et1.text.isNullOrBlank()) {
            et1.setBackgroundResource(R.drawable.common_8r_theme_shape)
        } else {
            et1.setBackgroundResource(R.drawable.common_8r_ffffff_shadow)
        }
        if (!et2.text.isNullOrBlank()) {
            et2.setBackgroundResource(R.drawable.common_8r_theme_shape)
        } else {
            et2.setBackgroundResource(R.drawable.common_8r_ffffff_shadow)
        }
        if (!et3.text.isNullOrBlank()) {
            et3.setBackgroundResource(R.drawable.common_8r_theme_shape)
        } else {
            et3.setBackgroundResource(R.drawable.common_8r_ffffff_shadow)
        }
        if (!et4.text.isNullOrBlank()) {
            et4.setBackgroundResource(R.drawable.common_8r_theme_shape)
        } else {
            et4.setBackgroundResource(R.drawable.common_8r_ffffff_shadow)
        }
        if (!et5.text.isNullOrBlank()) {
            et5.setBackgroundResource(R.drawable.common_8r_theme_shape)
        } else {
            et5.setBackgroundResource(R.drawable.common_8r_ffffff_shadow)
        }
        if (!et6.text.isNullOrBlank()) {
            et6.setBackgroundResource(R.drawable.common_8r_theme_shape)
        } else {
            et6.setBackgroundResource(R.drawable.common_8r_ffffff_shadow)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * 判断是否输入完成
     */
    fun isInputFinished(): Boolean {
        // isNullOrBlank treats a box holding only whitespace as empty, so such a box keeps the
        // input unfinished.
        if (et1.text.isNullOrBlank() || et2.text.isNullOrBlank() || et3.text.isNullOrBlank() || et4.text.isNullOrBlank() || et5.text.isNullOrBlank() || et6.text.isNullOrBlank()) {
            return false
        }
        return true
    }

    /**
     * 重新发送后清空原先数据
     */
    fun clearCode(){
        et1.setBackgroundResource(R.drawable.common_8r_ffffff_shadow)
        et2.setBackgroundResource(R.drawable.common_8r_ffffff_shadow)
        et3.setBackgroundResource(R.drawable.common_8r_ffffff_shadow)
        et4.setBackgroundResource(R.drawable.common_8r_ffffff_shadow)
        et5.setBackgroundResource(R.drawable.common_8r_ffffff_shadow)
        et6.setBackgroundResource(R.drawable.common_8r_ffffff_shadow)
        et6.setText("")
        et5.setText("")
        et4.setText("")
        et3.setText("")
        et2.setText("")
        et1.setText("")
        et2.clearFocus()
        et3.clearFocus()
        et4.clearFocus()
        et5.clearFocus()
        et6.clearFocus()
        et1.requestFocus()
    }

    override fun providerVMClass(): Class<ScoreViewModel> {
        return ScoreViewModel::class.java
    }

    // Each tick disables btn_code and greys it out with the remaining seconds; onFinish restores
    // the accent colour, clickability and the plain resend label.
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            btn_code.setTextColor(resources.getColor(R.color.colorAccent))
            btn_code.isClickable = true
            btn_code.text = "重新发送"
        }

        override fun onTick(millisUntilFinished: Long) {
            btn_code.isClickable = false
            btn_code.setTextColor(resources.getColor(R.color.color_999999))
            // Integer division drops the fraction; for example, 45500 ms remaining shows
            // "重新发送（45s）".
            btn_code.text = "重新发送（" + millisUntilFinished / 1000 + "s）"
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {

    }

    var current = 0

    var token = ""

    // Each delete event raises current. An odd count runs the focus check and returns true,
    // marking the event handled. An even count returns false and lets it pass. Any other key
    // returns false without changing the counter. et1 has no branch because it has no previous
    // box.
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            //删除键每次按下只处理一次，当前框为空时焦点移回上一个输入框
            current += 1
            if (v != null) {
                if (current % 2 == 0) {
                    return false
                } else {
                    when (v.id) {
                        et2.id -> {
                            // Focus moves back only when this box is blank and its selection does
                            // not end at index 1. The request is posted so it runs after the
                            // current key event has been dispatched.
                            if (et2.selectionEnd != 1 && et2.text.toString().isBlank()) {
                                et1.post { et1.requestFocus() }
                            }
                        }
                        et3.id -> {
                            if (et3.selectionEnd != 1 && et3.text.toString().isBlank()) {
                                et2.post { et2.requestFocus() }
                            }
                        }
                        et4.id -> {
                            if (et4.selectionEnd != 1 && et4.text.toString().isBlank()) {
                                et3.post { et3.requestFocus() }
                            }
                        }
                        et5.id -> {
                            if (et5.selectionEnd != 1 && et5.text.toString().isBlank()) {
                                et4.post { et4.requestFocus() }
                            }
                        }
                        et6.id -> {
                            if (et6.selectionEnd != 1 && et6.text.toString().isBlank()) {
                                et5.post { et5.requestFocus() }
                            }
                        }
                    }
                }
            }
        } else {
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from updating btn_code after the activity is
        // destroyed.
        timeCount?.cancel()
    }

}
