/*
 * Robolectric tests that drive the app through its account screens against a local server, which
 * is started before each test and finished after it. Each test logs in through LoginFlow, moves
 * between screens by tapping views and taking the next opened activity, and then checks both
 * sides. On the phone side that means UserInfoManager, toasts and screen texts; on the server side
 * it means the server's state and request log. waitFor covers the asynchronous requests. Private
 * helpers hold the navigation that several tests share, such as reaching Self or Settings, picking
 * a company and answering the gallery.
 */
package com.hrm.yyzj

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hrm.yyzj.AppDriver.next
import com.hrm.yyzj.AppDriver.startServer
import com.hrm.yyzj.AppDriver.tap
import com.hrm.yyzj.AppDriver.texts
import com.hrm.yyzj.AppDriver.toasts
import com.hrm.yyzj.AppDriver.type
import com.hrm.yyzj.AppDriver.waitFor
import com.hrm.yyzj.adapter.HistoryInfoAdapter
import com.hrm.yyzj.server.AppVersion
import com.hrm.yyzj.server.StandInServer
import com.hrm.yyzj.ui.fragment.SelfFragment
import com.hrm.yyzj.ui.login.LoginCompanyActivity
import com.hrm.yyzj.ui.login.LoginPwdSetActivity
import com.hrm.yyzj.ui.login.LoginVerifyAccountActivity
import com.hrm.yyzj.ui.login.VerifyCodeActivity
import com.hrm.yyzj.ui.person.AboutActivity
import com.hrm.yyzj.ui.person.AccountDestoryActivity
import com.hrm.yyzj.ui.person.HistoryInfoActivity
import com.hrm.yyzj.ui.person.PersonalInfoActivity
import com.hrm.yyzj.ui.view.X5FywWebView
import com.hrm.yyzj.ui.web.WebActivity
import com.hrm.yyzj.util.UserInfoManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The logged-in employee's account: log out, switch employer, password, write-off, settings pages, profile (A6-A9, H1, H4). */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Assigned anew in setUp, so each test works on its own server state and log.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = AppDriver.finish(server)

    /**
     * Read on each call rather than stored, because logging out or switching company replaces the
     * token.
     */
    private fun token() = UserInfoManager.getInstance().getToken()

    /** The root of the showing dialog that holds text. */
    private fun dialog(text: String): View = ShadowDialog.getShownDialogs()
        .first { it.isShowing && text in texts(it.window!!.decorView) }.window!!.decorView

    private fun self(main: Activity): SelfFragment {
        tap(main.findViewById(R.id.ll_self))
        // first() throws if tapping the tab added no SelfFragment, so a broken tab fails the test
        // here.
        return (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<SelfFragment>().first()
    }

    private fun settings(main: Activity): Activity {
        tap(self(main).requireView().findViewById(R.id.iv_set))
        return next(main)
    }

    /** Picks the company at index on the company screen and enters it. */
    private fun pickCompany(screen: Activity, index: Int) {
        val list = screen.findViewById<RecyclerView>(R.id.rv)
        // The RecyclerView creates no view holders until it is measured and laid out. Without this
        // line findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        tap(list.findViewHolderForAdapterPosition(index)!!.itemView)
        tap(screen.findViewById(R.id.tv_enter))
    }

    /** Job A8: logging out ends the login on the server, unbinds push and returns to the login screen. */
    @Test
    fun logoutEndsTheLoginAndUnbindsPush() {
        val main = LoginFlow.loggedIn()
        LoginFlow.homeLoaded(main)
        val token = token()
        // Push binding happens after login, so the test waits for it before logging out; otherwise
        // the later unbinding check would have nothing to undo.
        waitFor("the push binding") { server.state.sessions[token]?.pushToken != null }
        val settings = settings(main)
        assertTrue(AppDriver.onScreen(settings.findViewById(R.id.tv_exit)))
        tap(settings.findViewById(R.id.tv_exit))
        tap(dialog("确定退出吗？"), "确定")
        assertEquals(LoginVerifyAccountActivity::class.java, next(settings).javaClass)
        assertFalse(UserInfoManager.getInstance().isLogin())
        assertFalse(server.state.sessions.containsKey(token))
        waitFor("the push unbinding") {
            // Compares positions in the request log: the last device-info update must come after
            // the first logout call. If either entry is missing, an index of -1 makes this false
            // and the wait goes on.
            server.log.indexOfLast { "UpdateDeviceInfo" in it } > server.log.indexOfFirst { "Auth/LoginOut" in it }
        }
        // Gives a late re-login toast 500 ms to appear, so the next assertion really shows that
        // none came.
        AppDriver.idle(500)
        assertFalse("请重新登录" in toasts())
    }

    /** Logging out after the login has expired on the server still ends it on the phone. */
    @Test
    fun logoutAfterTheLoginExpiredStillEndsItOnThePhone() {
        val main = LoginFlow.loggedIn()
        LoginFlow.homeLoaded(main)
        val settings = settings(main)
        // Clearing every session makes the server reject the token, as after expiry; the phone
        // must still log out and show the expired-login toast.
        server.state.sessions.clear()
        tap(settings.findViewById(R.id.tv_exit))
        tap(dialog("确定退出吗？"), "确定")
        assertEquals(LoginVerifyAccountActivity::class.java, next(settings).javaClass)
        assertFalse(UserInfoManager.getInstance().isLogin())
        assertTrue("用户数据过期请重新登录" in toasts())
    }

    /** Job A6: switching the employer from Self gives a token for the other company and reloads Self. */
    @Test
    fun switchingTheEmployerReloadsSelfForTheOtherCompany() {
        val pwd = LoginFlow.passwordScreen("13800000002")
        LoginFlow.submitPassword(pwd, "abc123")
        val pick = next(pwd)
        // This account's login ends on the company picker; index 0 enters the first company.
        pickCompany(pick, 0)
        val main = next(pick)
        val self = self(main)
        // Reads the text afresh on each call so waitFor sees the balance change after the reload.
        fun balance() = self.requireView().findViewById<TextView>(R.id.tv_score_remain).text.toString()
        waitFor("the balance in the first company") { balance() == "积分余额：0.00" }
        val first = token()

        tap(self.requireView().findViewById(R.id.ivChangeCompany))
        val change = next(main)
        assertEquals(LoginCompanyActivity::class.java, change.javaClass)
        assertTrue("切换企业" in texts(change))
        pickCompany(change, 1)
        // The picker finishes itself once the switch is done, so its finishing marks the end of
        // the switch.
        waitFor("the switch") { change.isFinishing }
        val session = server.state.sessions[token()]!!
        // The new token must differ from the first one, and the server session behind it must
        // belong to company c2.
        assertTrue(token() != first)
        assertEquals("c2", session.companyId)
        assertEquals("示例物流有限公司", UserInfoManager.getInstance().getUserData().employeeUserInfo?.currentCustomer?.customerName)
        waitFor("Self reloaded for the second company") {
            balance() == "积分余额：300.00" && "仓库安全培训通知" in texts(self.requireView())
        }
    }

    /** Job A7: the password is changed after the SMS code is checked; a wrong code is refused. */
    @Test
    fun changingThePasswordNeedsTheSmsCode() {
        val main = LoginFlow.loggedIn()
        tap(self(main).requireView().findViewById(R.id.ll_personal))
        val personal = next(main)
        tap(personal.findViewById(R.id.clChangePwd))
        val verify = next(personal)
        assertEquals(VerifyCodeActivity::class.java, verify.javaClass)
        tap(verify.findViewById(R.id.time_btn))
        waitFor("the SMS code") { server.state.smsCodes["13800000001"] != null }
        // A wrong code is typed first and must be refused before the real code goes into the same
        // field.
        type(verify.findViewById(R.id.et_code), "000000")
        tap(verify.findViewById(R.id.tv_enter))
        waitFor("the refusal") { "验证码错误" in toasts() }
        // The real code is read back from the server state, where the tap on the timer button
        // stored it.
        type(verify.findViewById(R.id.et_code), server.state.smsCodes["13800000001"]!!)
        tap(verify.findViewById(R.id.tv_enter))
        val set = next(verify)
        assertEquals(LoginPwdSetActivity::class.java, set.javaClass)
        type(set.findViewById<EditText>(R.id.etPwd), "newpass1")
        type(set.findViewById(R.id.et_pwd_again), "newpass1")
        tap(set.findViewById(R.id.tvEnter))
        waitFor("the change") { "密码修改成功" in toasts() }
        // The new password is checked on the server side, not only through the success toast.
        assertEquals("newpass1", server.state.employee("13800000001")!!.password)
        waitFor("both screens to close") { set.isFinishing && verify.isFinishing }
    }

    /** Job A9: writing the account off logs out, and the phone number can no longer log in. */
    @Test
    fun aWrittenOffAccountCanNoLongerLogIn() {
        val main = LoginFlow.loggedIn()
        val settings = settings(main)
        tap(settings.findViewById(R.id.tv_zx))
        val destroy = next(settings)
        assertEquals(AccountDestoryActivity::class.java, destroy.javaClass)
        tap(destroy.findViewById(R.id.tv_commit))
        tap(dialog("是否确认注销账号？"), "确认")
        val login = next(destroy)
        assertEquals(LoginVerifyAccountActivity::class.java, login.javaClass)
        assertTrue("账号已注销" in toasts())
        assertFalse(UserInfoManager.getInstance().isLogin())
        // No session may remain on the server for the written-off phone number.
        assertTrue(server.state.sessions.values.none { it.employee.phone == "13800000001" })
        // The same number typed on the login screen must now count as unregistered.
        LoginFlow.submitPhone(login, "13800000001")
        waitFor("the refusal") { "该手机号未注册" in toasts() }
    }

    /** Job H4: Settings open About and the two agreements. */
    @Test
    fun settingsOpenAboutAndTheAgreements() {
        val main = LoginFlow.loggedIn()
        val settings = settings(main)
        tap(settings.findViewById(R.id.tv_about))
        val about = next(settings)
        assertEquals(AboutActivity::class.java, about.javaClass)
        assertTrue(texts(about).containsAll(listOf("关于我们", about.getString(R.string.app_name))))
        // Each Triple gives the row to tap, the title the web screen must receive and the page
        // file its web view must load.
        for ((row, title, page) in listOf(Triple(R.id.tv_xieyi, "壹员之家会员服务协议", "memberService.html"),
                Triple(R.id.tv_yinsi, "壹员之家用户隐私数据保护协议", "privacyHome.html"))) {
            tap(settings.findViewById(row))
            val web = next(settings)
            assertEquals(WebActivity::class.java, web.javaClass)
            // The page itself is on the agreements' web host; its title shows once the page has loaded.
            assertEquals(title, web.intent.getStringExtra("title"))
            assertEquals("https://m.app-site.example/$page", web.findViewById<X5FywWebView>(R.id.mWebView).url)
        }
    }

    /** Job H8, opened by intent because nothing in the app starts it: the releases newest first, a row opens its notes, the list's end loads the next page. */
    @Test
    fun theVersionHistoryShowsTheNotesAndLoadsTheNextPage() {
        // Adds 20 older versions. With the ones the server already holds there are 23 in all, so a
        // page size of 20 leaves 3 for the second page.
        for (n in 1..20) server.state.versions += AppVersion("0.$n", "V0.$n", "修复已知问题", false, "2023-01-0${n % 9 + 1}T08:00:00")
        val main = LoginFlow.loggedIn()
        val history = AppDriver.start(Intent(main, HistoryInfoActivity::class.java))
        val rv = history.findViewById<RecyclerView>(R.id.rv)
        val adapter = rv.adapter as HistoryInfoAdapter
        waitFor("the first page") { adapter.data.size == 20 }
        // Exact 1080 by 2000 specs give the list real rows; it is laid out again after each change
        // so that getChildAt reflects the new state.
        fun layOut() { rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)); rv.layout(0, 0, 1080, 2000) }
        layOut()
        assertEquals(listOf("V1.3 打卡与商城优化", "2024-06-15"), texts(rv.getChildAt(0)))
        // Tapping the arrow expands the newest row, adding its note lines to the texts read below.
        tap(rv.getChildAt(0).findViewById(R.id.fl_arrow))
        layOut()
        assertEquals(listOf("V1.3 打卡与商城优化", "2024-06-15", "· 打卡页面体验优化", "· 积分商城新增卡券分类", "· 修复已知问题"), texts(rv.getChildAt(0)))
        // Scrolling to the last row reaches the end of the list, which must request page 2 and
        // append the oldest three versions, newest first.
        rv.scrollToPosition(adapter.itemCount - 1)
        layOut()
        waitFor("the next page") { adapter.data.size == 23 }
        assertEquals(listOf("V0.3", "V0.2", "V0.1"), adapter.data.drop(20).map { it.title })
        assertTrue(server.log.any { "history/Android?pageIndex=2&pageSize=20" in it })
    }

    /** The profile screen of the logged-in employee 13800000001. */
    private fun profile(): Activity {
        val main = LoginFlow.loggedIn()
        tap(self(main).requireView().findViewById(R.id.ll_personal))
        return next(main)
    }

    /** Taps the avatar, chooses the gallery, and the gallery hands back file from the phone's storage. */
    private fun pickFromGallery(personal: Activity, file: File) {
        // The permission is granted beforehand so the gallery choice opens the picker without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        tap(personal.findViewById(R.id.rl_avatar))
        tap(dialog("从相册选择"), "从相册选择")
        // The pick intent is taken from the shadow and answered with receiveResult, handing back
        // the file's URI as the gallery would.
        val pick = shadowOf(personal).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(personal).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** Job H1: the profile shows the employee; a gallery picture is uploaded and becomes the avatar. */
    @Test
    fun theProfileShowsTheEmployeeAndAGalleryPictureBecomesTheAvatar() {
        val personal = profile()
        assertEquals(PersonalInfoActivity::class.java, personal.javaClass)
        assertTrue(texts(personal).containsAll(listOf("个人资料", "张三", "13800000001", "示例科技有限公司")))
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "me.png")
        // The bytes come from the server's image path, so the file holds a real picture.
        picture.writeBytes(java.net.URL("${server.url}/img/me.png").readBytes())
        pickFromGallery(personal, picture)
        waitFor("the new avatar") { "修改头像成功" in toasts() }
        val url = server.state.employee("13800000001")!!.photoUrl
        // The server keeps the upload under an upload path with the original file name, and the
        // phone's user data must show the same URL.
        assertTrue(url.contains("/upload/") && url.endsWith("me.png"))
        assertEquals(url, UserInfoManager.getInstance().getUserData().employeeUserInfo?.photoUrl)
    }

    /** A file from the gallery that is no picture is refused and not uploaded. */
    @Test
    fun aFileThatIsNoPictureIsNotUploaded() {
        val personal = profile()
        // A text file passed through the same gallery path must be refused with the picture-format
        // toast.
        pickFromGallery(personal, File(RuntimeEnvironment.getApplication().cacheDir, "notes.txt").apply { writeText("notes") })
        assertEquals("图片格式错误", toasts().last())
        // The request log must hold no upload call at all.
        assertFalse(server.log.any { "UploadFile" in it })
    }
}
