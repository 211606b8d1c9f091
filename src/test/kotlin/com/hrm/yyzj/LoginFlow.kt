package com.hrm.yyzj

import android.app.Activity
import android.widget.EditText
import com.ck.baseresoure.view.VerifyCodeView
import com.hrm.yyzj.AppDriver.idle
import com.hrm.yyzj.AppDriver.latestDialog
import com.hrm.yyzj.AppDriver.launch
import com.hrm.yyzj.AppDriver.next
import com.hrm.yyzj.AppDriver.tap
import com.hrm.yyzj.AppDriver.type
import com.hrm.yyzj.server.StandInServer
import org.robolectric.shadows.ShadowDialog

/** The login screens as a user goes through them, from the launcher. */
object LoginFlow {

    /** First launch, consent given: the phone-number login screen. */
    fun loginScreen(): Activity {
        val welcome = launch()
        tap(latestDialog()!!.window!!.decorView, "同意")
        ShadowDialog.reset()
        idle(1000)
        return next(welcome)
    }

    /** Fills in the phone, the image captcha and the agreement tick, and asks for the next step. */
    fun submitPhone(account: Activity, phone: String, captcha: String? = null, agree: Boolean = true) {
        type(account.findViewById<EditText>(R.id.et_name), phone)
        type(account.findViewById(R.id.et_code), captcha ?: account.findViewById<VerifyCodeView>(R.id.code).getvCode())
        if (agree) tap(account.findViewById(R.id.fl_cb))
        tap(account.findViewById(R.id.tv_enter))
    }

    /** The SMS-code screen for phone. */
    fun codeScreen(phone: String): Activity {
        val account = loginScreen()
        submitPhone(account, phone)
        return next(account)
    }

    /** Asks for an SMS code and enters the one the server sent (or the given one). */
    fun enterSmsCode(server: StandInServer, code: Activity, phone: String, wrong: String? = null) {
        tap(code.findViewById(R.id.time_btn))
        AppDriver.waitFor("the SMS code") { server.state.smsCodes[phone] != null }
        type(code.findViewById(R.id.etCode), wrong ?: server.state.smsCodes[phone]!!)
        tap(code.findViewById(R.id.tvEnter))
    }

    /** Password login from the code screen. */
    fun passwordScreen(phone: String): Activity {
        val code = codeScreen(phone)
        tap(code.findViewById(R.id.iv_pwd_login))
        return next(code)
    }

    fun submitPassword(pwd: Activity, password: String) {
        type(pwd.findViewById(R.id.et_pwd), password)
        tap(pwd.findViewById(R.id.tv_enter))
    }

    /** Logs an employee of one company in with a password and returns the main screen. */
    fun loggedIn(phone: String = "13800000001", password: String = "abc123"): Activity {
        val pwd = passwordScreen(phone)
        submitPassword(pwd, password)
        return next(pwd)
    }

    /** Waits until Home has its answers for today's clock-ins and the month, so that no request is still open. */
    fun homeLoaded(main: Activity) {
        val home = (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.hrm.yyzj.ui.fragment.HomeFragment>().first()
        AppDriver.waitFor("Home's clock data") {
            home.mViewModel.mTodayClockBean.value != null && home.mViewModel.mCalendarModel.value != null
        }
    }
}
