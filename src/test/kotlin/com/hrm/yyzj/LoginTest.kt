/*
 * Checks the login screens against the server started in setUp: SMS-code and password login,
 * first-time password setting, choosing among two employers, and being sent back to login. Each
 * test reaches its screen through LoginFlow and compares the session that UserInfoManager stores
 * with the sessions the server keeps in server.state.
 */
package com.hrm.yyzj

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hrm.yyzj.AppDriver.idle
import com.hrm.yyzj.AppDriver.launch
import com.hrm.yyzj.AppDriver.next
import com.hrm.yyzj.AppDriver.startServer
import com.hrm.yyzj.AppDriver.tap
import com.hrm.yyzj.AppDriver.toasts
import com.hrm.yyzj.AppDriver.type
import com.hrm.yyzj.AppDriver.waitFor
import com.hrm.yyzj.LoginFlow.codeScreen
import com.hrm.yyzj.LoginFlow.enterSmsCode
import com.hrm.yyzj.LoginFlow.loginScreen
import com.hrm.yyzj.LoginFlow.passwordScreen
import com.hrm.yyzj.LoginFlow.submitPassword
import com.hrm.yyzj.LoginFlow.submitPhone
import com.hrm.yyzj.server.StandInServer
import com.hrm.yyzj.ui.home.MainActivity
import com.hrm.yyzj.ui.login.LoginCompanyActivity
import com.hrm.yyzj.ui.login.LoginPwdSetActivity
import com.hrm.yyzj.ui.login.LoginVerifyAccountActivity
import com.hrm.yyzj.ui.login.LoginVerifyCodeActivity
import com.hrm.yyzj.util.UserInfoManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs A2-A5: logging in with an SMS code or a password, first password, picking the employer. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Set in setUp; tests read and change server.state, e.g. its sessions, SMS codes and employee
     * passwords.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // Runs before every test, so login requests in each test go to this server.
        server = startServer()
    }

    @After
    fun tearDown() = AppDriver.finish(server)

    @Test
    fun smsCodeLoginOpensMainAndTheNextLaunchStaysLoggedIn() {
        val code = codeScreen("13800000001")
        assertEquals(LoginVerifyCodeActivity::class.java, code.javaClass)
        // Enters the code the server recorded for this phone, so the test never guesses the code.
        enterSmsCode(server, code, "13800000001")
        val main = next(code)
        assertEquals(MainActivity::class.java, main.javaClass)
        val session = UserInfoManager.getInstance().getUserData()
        assertEquals("e1", session.employeeId)
        // The token the app keeps must be one the server issued, or later requests would be
        // refused.
        assertTrue(server.state.sessions.containsKey(session.token))
        assertEquals("c1", session.employeeUserInfo?.currentCustomer?.customerId)

        // Second launch: an earlier login must skip consent and the login screens.
        val welcome = launch()
        // Fails only if a dialog is showing while the welcome screen is finishing at once.
        assertFalse(AppDriver.latestDialog()?.isShowing == true && welcome.isFinishing)
        // Lets the welcome screen's delay pass before taking the screen it opens.
        idle(1000)
        assertEquals(MainActivity::class.java, next(welcome).javaClass)
    }

    @Test
    fun thePhoneScreenRefusesBadInput() {
        val account = loginScreen()
        // agree = false on every call here because the box is ticked only once; passing true again
        // would tap it a second time.
        submitPhone(account, "13800000001", agree = false)
        tap(account.findViewById(R.id.fl_cb))
        // With the box ticked, a wrong captcha is refused next; the phone checks follow in the
        // order of the toasts below.
        submitPhone(account, "13800000001", captcha = "zzzz", agree = false)
        submitPhone(account, "1380000", agree = false)
        submitPhone(account, "13900000000", agree = false)
        // The last refusal (an unregistered phone) needs the server's answer, so the test waits
        // until four toasts exist before comparing them in order.
        waitFor("the server's answer") { toasts().size >= 4 }
        assertEquals(listOf("请先勾选同意用户协议和隐私政策！", "图形验证码错误", "手机号错误", "该手机号未注册"), toasts())
    }

    @Test
    fun aWrongSmsCodeIsRefused() {
        val code = codeScreen("13800000001")
        enterSmsCode(server, code, "13800000001", wrong = "000000")
        waitFor("the refusal") { "验证码错误" in toasts() }
        assertFalse(UserInfoManager.getInstance().isLogin())
    }

    @Test
    fun passwordLoginOfAnEmployeeOfTwoCompaniesPicksTheEmployer() {
        val pwd = passwordScreen("13800000002")
        // Five characters fail the length rule in the app; a six-character wrong password reaches
        // the server and is refused there.
        submitPassword(pwd, "abc12")
        submitPassword(pwd, "wrong1")
        waitFor("the refusal") { "账号或密码错误" in toasts() }
        assertTrue("密码为6到18位" in toasts())
        // The longest password the rule allows is typed whole.
        server.state.employee("13800000002")!!.password = "abc123abc123abc123"
        submitPassword(pwd, "abc123abc123abc123")
        val company = next(pwd)
        assertEquals(LoginCompanyActivity::class.java, company.javaClass)
        val list = company.findViewById<RecyclerView>(R.id.rv)
        // Lays the company list out so findViewHolderForAdapterPosition finds a row.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        tap(company.findViewById(R.id.tv_enter))
        assertEquals("请选择企业", toasts().last())
        // Picks the second company; the session on both sides must then point to c2.
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        tap(company.findViewById(R.id.tv_enter))
        val main = next(company)
        assertEquals(MainActivity::class.java, main.javaClass)
        val session = UserInfoManager.getInstance().getUserData()
        assertEquals("c2", server.state.sessions[session.token]!!.companyId)
        assertEquals("c2", session.employeeUserInfo?.currentCustomer?.customerId)
    }

    @Test
    fun aFirstLoginSetsItsPasswordAndMismatchesAreRefused() {
        val code = codeScreen("13800000003")
        enterSmsCode(server, code, "13800000003")
        val set = next(code)
        assertEquals(LoginPwdSetActivity::class.java, set.javaClass)
        // Different entries are refused before any request is sent.
        type(set.findViewById<EditText>(R.id.etPwd), "secret1")
        type(set.findViewById(R.id.et_pwd_again), "secret2")
        tap(set.findViewById(R.id.tvEnter))
        assertEquals("两次输入的新密码不一致，请重新输入", toasts().last())
        // 18 characters, the longest the rule allows, is accepted and saved as the new password,
        // and firstLogin is cleared.
        type(set.findViewById(R.id.etPwd), "secret1secret1secr")
        type(set.findViewById(R.id.et_pwd_again), "secret1secret1secr")
        tap(set.findViewById(R.id.tvEnter))
        assertEquals(MainActivity::class.java, next(set).javaClass)
        assertEquals("secret1secret1secr", server.state.employee("13800000003")!!.password)
        assertFalse(server.state.employee("13800000003")!!.firstLogin)
    }

    @Test
    fun anExpiredSessionGoesBackToLogin() {
        val main = LoginFlow.loggedIn()
        LoginFlow.homeLoaded(main)
        // Clearing the server's sessions makes the app's token unknown, so its next request is
        // refused.
        server.state.sessions.clear()
        (main as MainActivity).mViewModel.getScoreDetail()
        val login = next(main)
        assertEquals(LoginVerifyAccountActivity::class.java, login.javaClass)
        assertFalse(UserInfoManager.getInstance().isLogin())
        assertTrue("请重新登录" in toasts())
    }

    @Test
    fun aLoginRouteIsInterceptedWhenLoggedOut() {
        val account = loginScreen()
        // Navigating to this route while logged out lands on the login screen instead.
        ARouter.getInstance().build("/fyw/app/personal").navigation(account)
        assertEquals(LoginVerifyAccountActivity::class.java, next(account).javaClass)
    }
}
