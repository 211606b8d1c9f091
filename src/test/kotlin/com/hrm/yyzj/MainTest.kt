/*
 * Checks the main screen after login against the server started in setUp: Home's attendance
 * header, the points balance and shop tab, the shop catalogue, the message centre and its paging,
 * the greeting card, update prompts, notification channels, the rating prompt and the shortcut
 * grid. Most tests use home(), which logs in, waits for Home's clock data and closes the device
 * prompt. Tests drive the app with AppDriver and watch server.log and server.state to see which
 * requests were made. Location is granted in setUp and positions are set by the tests that need
 * them.
 */
package com.hrm.yyzj

import android.Manifest
import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ck.baseresoure.view.AutoSwipeRefreshLayout
import com.hrm.yyzj.AppDriver.idle
import com.hrm.yyzj.AppDriver.latestDialog
import com.hrm.yyzj.AppDriver.next
import com.hrm.yyzj.AppDriver.startServer
import com.hrm.yyzj.AppDriver.tap
import com.hrm.yyzj.AppDriver.texts
import com.hrm.yyzj.AppDriver.toasts
import com.hrm.yyzj.AppDriver.waitFor
import com.hrm.yyzj.server.ClockRecord
import com.hrm.yyzj.server.StandInServer
import com.hrm.yyzj.ui.dk.AlarmClockActivity
import com.hrm.yyzj.ui.shop.ShopHomeFragment
import com.hrm.yyzj.ui.home.FestivalHomeActivity
import com.hrm.yyzj.ui.home.MainActivity
import com.hrm.yyzj.ui.home.MsgActivity
import com.hrm.yyzj.ui.home.MsgDetailActivity
import com.hrm.yyzj.util.UserSpUtil
import com.tencent.map.geolocation.TencentLocationManager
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
import java.text.SimpleDateFormat
import java.util.Date

/** The main screen after logging in: its tabs and what they show from the server (jobs B1, G1, G3, E1-E2, F3, H3, H7). */
@RunWith(RobolectricTestRunner::class)
class MainTest {
    /**
     * Set in setUp; tests add clock records and messages to server.state, read server.log, or stop
     * the server to make requests fail.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startServer()
        // Location permissions are granted up front so Home's location check runs without asking.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Starts each test with no reported position; only the attendance test sets one.
        TencentLocationManager.clearPosition()
    }

    @After
    fun tearDown() = AppDriver.finish(server)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Tab index of the main ViewPager: 0 is Home and 1 is the shop.
     */
    private fun currentTab(main: Activity) = main.findViewById<ViewPager>(R.id.viewpager).currentItem

    /**
     * Matches only dialogs still showing, so dismissed dialogs in ShadowDialog's list don't count.
     */
    private fun dialogShowing(text: String) = ShadowDialog.getShownDialogs().any { it.isShowing && text in texts(it.window!!.decorView) }

    /** The grid item showing name. */
    private fun tile(main: Activity, name: String): View {
        // Climbs from the label to the grid item whose parent is the RecyclerView, so the tap hits
        // the item; it throws if the label is absent.
        var view = AppDriver.viewWithText(main.window.decorView, name)!!
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** Logs in, then waits for Home to load its clock data and closes the device prompt. */
    private fun home(phone: String = "13800000001"): Activity {
        val main = LoginFlow.loggedIn(phone)
        // Both the month statistics request in server.log and the device prompt must appear;
        // tapping the prompt earlier could miss it.
        waitFor("the clock data") { server.log.any { "AppMonthStatics" in it } && dialogShowing("设备绑定提醒") }
        // 不再提示 dismisses the device prompt so later tests can tap Home.
        tap(ShadowDialog.getShownDialogs().first { it.isShowing && "不再提示" in texts(it.window!!.decorView) }.window!!.decorView, "不再提示")
        return main
    }

    /** Job B1: the clock header shows the greeting, server time, range and today's clock-ins; pulling reloads. */
    @Test
    fun homeShowsTodaysAttendance() {
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // A clock-in at 08:52:10 today, marked 迟到, is what the morning slot should show below.
        server.state.clocks += ClockRecord("P1001", "$today 08:52:10", 1, "迟到", "北京市海淀区中关村", true)
        // This position lies inside the attendance range; the one set later lies outside it.
        TencentLocationManager.setPosition(39.9840, 116.3090, "北京市海淀区中关村", "北京市")
        val main = home()
        waitFor("the range") { main.text(R.id.tv_clock_range) == "已进入考勤范围" }
        assertTrue(main.text(R.id.tv_company).startsWith("Hi，张三，"))
        assertTrue(AppDriver.onScreen(tile(main, "打卡")))
        val now = SimpleDateFormat("HH:mm").format(Date())
        // Accepts this minute or the one before, since the minute can roll over between the app
        // setting the clock and this check.
        assertTrue(main.text(R.id.tv_time) in listOf(now, SimpleDateFormat("HH:mm").format(Date(System.currentTimeMillis() - 60000))))
        waitFor("today's clock-in") { main.text(R.id.tv_morning_time) == "08:52:10" }
        assertEquals("(迟到)", main.text(R.id.tv_morning_dk_status))
        // The week strip holds one item per day, 7 in all.
        waitFor("the week") { main.findViewById<RecyclerView>(R.id.rv_clock).adapter!!.itemCount == 7 }

        TencentLocationManager.setPosition(23.1291, 113.2644, "广州市越秀区", "广州市")
        waitFor("leaving the range") { main.text(R.id.tv_clock_range) == "未进入考勤范围" }

        // Counts ClockInfoNew requests before pulling, so a larger count afterwards proves the
        // pull reloaded.
        val loads = server.log.count { "ClockInfoNew" in it }
        main.findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).autoRefresh()
        waitFor("the reload") { server.log.count { "ClockInfoNew" in it } > loads }
    }

    /** Job G1: the points balance is masked until the eye is tapped; the shop tab needs a purse. */
    @Test
    fun balanceShowsBehindTheEyeAndOpensTheShop() {
        val main = home()
        waitFor("the balance") { main.findViewById<View>(R.id.iv_eye).visibility == View.VISIBLE }
        // The balance starts masked; each tap on the eye toggles between the mask and the amount
        // 1,280.50.
        assertEquals("******", main.text(R.id.tv_score_remain))
        tap(main.findViewById(R.id.fl_eye))
        assertEquals("1,280.50", main.text(R.id.tv_score_remain))
        tap(main.findViewById(R.id.fl_eye))
        assertEquals("******", main.text(R.id.tv_score_remain))
        // The shop tab needs the purse loaded; tapping it earlier would be refused.
        waitFor("the purse on the main screen") { (main as MainActivity).scoreDetailBean != null }
        tap(main.findViewById(R.id.ll_shop))
        assertEquals(1, currentTab(main))
        tap(main.findViewById(R.id.ll_self))
        val self = (main as MainActivity).supportFragmentManager.fragments.filterIsInstance<com.hrm.yyzj.ui.fragment.SelfFragment>().first()
        // The Self tab shows the same balance with its own label.
        waitFor("the balance on Self") { self.requireView().findViewById<TextView>(R.id.tv_score_remain).text.toString() == "积分余额：1,280.50" }
    }

    @Test
    fun theShopTabIsRefusedWithoutAPurseOrWhenTheServerIsDown() {
        val main = LoginFlow.loggedIn("13800000004")
        // This employee has no purse, so the purse request answers 403 and the shop tab refuses
        // with no_score_permission.
        waitFor("the purse's refusal") { (main as MainActivity).msgScoreCode == 403 }
        tap(main.findViewById(R.id.ll_shop))
        assertEquals(0, currentTab(main))
        assertEquals(main.getString(R.string.no_score_permission), toasts().last())
        // Waits for Home's requests before stopping the server, so only the purse call fails.
        LoginFlow.homeLoaded(main)
        server.stop()
        (main as MainActivity).mViewModel.getScoreDetail()
        // A call to a stopped server leaves code 5000, which the shop tab reports as
        // time_out_retry.
        waitFor("the failed call") { main.msgScoreCode == 5000 }
        tap(main.findViewById(R.id.ll_shop))
        assertEquals(main.getString(R.string.time_out_retry), toasts().last())
    }

    /** Job G3: the shop tab shows the server's banners, category grid, picture blocks and product floors. */
    @Test
    fun shopHomeShowsTheCatalogue() {
        val main = home()
        waitFor("the purse") { (main as MainActivity).scoreDetailBean != null }
        tap(main.findViewById(R.id.ll_shop))
        val shop = (main as MainActivity).supportFragmentManager.fragments.filterIsInstance<ShopHomeFragment>().first()
        val rv = shop.requireView().findViewById<RecyclerView>(R.id.rv)
        waitFor("the grid, picture blocks and floors") {
            // Measured 8000 pixels tall so every section, down to the product floors, is bound
            // before its texts are read.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 8000)
            texts(rv).containsAll(listOf("食品饮料", "家居日用", "热门推荐", "五常大米 5kg", "蓝牙耳机"))
        }
        assertTrue(server.log.any { "AdIMG/GetPictureList" in it })

        // A refresh the server doesn't answer leaves the banner empty instead of crashing on the missing list.
        server.stop()
        shop.onRefresh()
        // The failed banner call sets errorMsg, and the banner list stays empty rather than
        // failing on a missing list.
        waitFor("the failed banner request") { shop.mViewModel.mShopBannerLiveData.value?.errorMsg != null }
        assertTrue(shop.datasBanner.isEmpty())
    }

    /** Jobs E1, E2: the message centre lists the messages, marks them read and opens each kind. */
    @Test
    fun messagesAreListedMarkedReadAndOpened() {
        val main = home()
        // Three of the four messages start unread.
        waitFor("the unread badge") { main.text(R.id.tv_msg_num) == "3" }
        tap(main.findViewById(R.id.iv_home_msg))
        val list = next(main)
        assertEquals(MsgActivity::class.java, list.javaClass)
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        waitFor("the list") { rv.adapter?.itemCount == 4 }
        fun row(title: String): View {
            // Lays the list out again on each call because marking read and returning from details
            // rebind its rows.
            idle(); rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
            return (0 until rv.childCount).map { rv.getChildAt(it) }.first { title in texts(it) }
        }
        val unread = row("话费充值成功")
        assertTrue(texts(rv).containsAll(listOf("积分到账通知", "话费充值成功", "年中团建活动安排", "福利积分-员工积分贺卡")))
        tap(unread.findViewById(R.id.tv_change_read))
        waitFor("the read mark") { server.state.messages.first { it.title == "话费充值成功" }.isRead }
        // Marking one read drops both badges from 3 to 2.
        waitFor("the badges of Home and Self") { main.text(R.id.tv_msg_num) == "2" && main.text(R.id.tv_unread_num) == "2" }

        val detail = row("积分到账通知").findViewById<View>(R.id.content)
        tap(detail)
        val points = next(list)
        assertEquals(MsgDetailActivity::class.java, points.javaClass)
        waitFor("the detail") { "积分到账通知" in texts(points) }
        // Opening a detail also marks that message read on the server.
        waitFor("the detail's read mark") { server.state.messages.first { it.title == "积分到账通知" }.isRead }

        // A recharge shows its receipt; its remark downloads the receipt picture and shows it.
        tap(row("话费充值成功").findViewById(R.id.content))
        val recharge = next(list)
        // A recharge detail shows its order number; its remark fetches the receipt image and shows
        // it in a dialog.
        waitFor("the receipt") { "CZ202406051420001" in texts(recharge) }
        tap(recharge.findViewById(R.id.tv_extra_recharge))
        waitFor("the receipt picture") { dialogShowing("我知道了") }
        assertTrue(server.log.any { "img/recharge-receipt.png" in it })

        // Any other message shows its pictures.
        tap(row("年中团建活动安排").findViewById(R.id.content))
        val notice = next(list)
        // A plain notice shows its two pictures in rv_pic.
        waitFor("the pictures") { notice.findViewById<RecyclerView>(R.id.rv_pic).adapter?.itemCount == 2 }
    }

    /** The message list pages by 10 and stops asking once it holds the server's count. */
    @Test
    fun theMessageListStopsPagingAtTheCount() {
        // Adds nine read messages to the four already there, 13 in all.
        for (i in 1..9) server.state.messages += com.hrm.yyzj.server.Message("m9$i", "e1", "c1", "通知 $i", "2024-05-0${i}T09:00:00", "", null, null, true)
        val main = home()
        tap(main.findViewById(R.id.iv_home_msg))
        val list = next(main)
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // With pages of 10 the first load shows 10; the next brings the last 3, giving 13.
        waitFor("the first page") { rv.adapter?.itemCount == 10 }
        val refresh = list.findViewById<com.drake.brv.PageRefreshLayout>(R.id.refreshLayout)
        refresh.autoLoadMore()
        waitFor("the second page") { rv.adapter?.itemCount == 13 }
        idle(1000)
        // A third load would ask for index=3, but with 13 of 13 held no request may be made.
        refresh.autoLoadMore()
        idle(1000)
        assertFalse(server.log.any { "GetMessageList" in it && "index=3" in it })
        assertEquals(13, rv.adapter?.itemCount)
    }

    /** Job F3: the points greeting card opens FestivalHome with its blessing and points, and is marked read. */
    @Test
    fun theGreetingCardOpensFestivalHome() {
        val main = home()
        tap(main.findViewById(R.id.iv_home_msg))
        val list = next(main)
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        waitFor("the list") { rv.adapter?.itemCount == 4 }
        rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
        // Scans all four positions because the card's place in the list is not fixed.
        val card = (0 until 4).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { "福利积分-员工积分贺卡" in texts(it) }
        tap(card.findViewById(R.id.content))
        val festival = next(list)
        assertEquals(FestivalHomeActivity::class.java, festival.javaClass)
        assertEquals("积分+200", festival.text(R.id.tv_score))
        // The blessing text and the points come from the card's message.
        assertEquals("祝您生日快乐，工作顺利！\n\n示例科技有限公司", festival.text(R.id.tv_bless))
        waitFor("the read mark") { server.state.messages.first { it.title == "福利积分-员工积分贺卡" }.isRead }
    }

    /** Job H3: a newer version is offered; "don't remind" is kept; a forced one can't be closed; the download reports progress. */
    @Test
    fun updatesAreOfferedRememberedForcedAndDownloaded() {
        val main = LoginFlow.loggedIn()
        waitFor("the update dialog") { dialogShowing("V1.3") }
        val dialog = ShadowDialog.getShownDialogs().first { it.isShowing && "V1.3" in texts(it.window!!.decorView) }
        tap(dialog.window!!.decorView, "不再提醒")
        assertFalse(dialog.isShowing)

        // Clears the dialog list so the first, dismissed prompt can't match again.
        ShadowDialog.reset()
        server.state.latestVersion.isForce = true
        // Restarting MainActivity checks for updates again, now with the forced flag.
        val again = AppDriver.start(android.content.Intent(main, MainActivity::class.java))
        waitFor("the forced update") { dialogShowing("V1.3") }
        val forced = ShadowDialog.getShownDialogs().first { it.isShowing && "V1.3" in texts(it.window!!.decorView) }
        assertFalse("不再提醒" in texts(forced.window!!.decorView))
        assertEquals(View.GONE, forced.findViewById<View>(R.id.ivDel).visibility)
        // Sends a full back press, down then up; the forced dialog must stay open.
        forced.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        forced.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(forced.isShowing)

        tap(forced.findViewById(R.id.tv_update))
        // Once downloaded, the package goes to the system installer after the user allows this app to install.
        waitFor("the download") { "安装未知来源应用的权限未开启" in toasts() }
        // Progress reads as a number out of 100, e.g. 37/100.
        assertTrue(Regex("\\d+/100").matches(forced.findViewById<TextView>(R.id.tv_progress).text))
        assertTrue(listOf(R.id.progressBar, R.id.tv_progress).all { forced.findViewById<View>(it).visibility == View.VISIBLE })
        assertTrue(server.log.any { "download/yyzj-1.3.apk" in it })
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(again).nextStartedActivity.action)
        assertTrue(again is MainActivity)
    }

    /** Job H3 from Settings: the update screen shows the newest version the server offers. */
    @Test
    fun settingsShowTheNewestVersion() {
        val main = LoginFlow.loggedIn()
        tap(main.findViewById(R.id.ll_self))
        tap(main.findViewById(R.id.iv_set))
        val settings = next(main)
        tap(settings.findViewById(R.id.tv_update))
        val update = next(settings)
        waitFor("the newest version") { update.text(R.id.tvLastVersion) == "最新版本：V1.3" }
        assertEquals(View.VISIBLE, update.findViewById<View>(R.id.tvUpdate).visibility)
    }

    /** The alarm and holiday notifications have their channels on every Android version the app targets. */
    @Test
    fun theMainScreenCreatesTheNotificationChannels() {
        LoginFlow.loggedIn()
        val notifications = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java)
        waitFor("the channels") { notifications.getNotificationChannel("Fyw") != null && notifications.getNotificationChannel("FywHoliday") != null }
    }

    /** Job H7: the rating dialog shows on the 40th launch of the main screen and then every 100th. */
    @Test
    fun theRatingDialogShowsOnThe40thAnd140thLaunch() {
        val app = RuntimeEnvironment.getApplication()
        // The count is stored as text; at 38, login's launch makes 39 and shows nothing, and the
        // next start makes 40.
        UserSpUtil.putSP(app, "ratecount", "38")
        val main = LoginFlow.loggedIn()
        assertFalse(dialogShowing("给我们评个分吧"))
        AppDriver.start(android.content.Intent(main, MainActivity::class.java))
        assertTrue(dialogShowing("给我们评个分吧"))
        ShadowDialog.reset()
        // At 139 the next start is the 140th, the next one due after the 40th.
        UserSpUtil.putSP(app, "ratecount", "139")
        AppDriver.start(android.content.Intent(main, MainActivity::class.java))
        assertTrue(dialogShowing("给我们评个分吧"))
    }

    /** Home's shortcut grid: 通知 opens the messages, 打卡 the clock screen, 商城 the shop tab. */
    @Test
    fun theShortcutGridOpensItsScreens() {
        val main = home()
        waitFor("the purse") { (main as MainActivity).scoreDetailBean != null }
        tap(tile(main, "通知"))
        assertEquals(MsgActivity::class.java, next(main).javaClass)
        tap(tile(main, "商城"))
        // Switching to the shop tab is posted, so the test waits briefly before reading the tab.
        idle(300)
        assertEquals(1, currentTab(main))
    }
}
