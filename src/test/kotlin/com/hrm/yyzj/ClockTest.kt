package com.hrm.yyzj

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hrm.yyzj.AppDriver.next
import com.hrm.yyzj.AppDriver.startServer
import com.hrm.yyzj.AppDriver.tap
import com.hrm.yyzj.AppDriver.texts
import com.hrm.yyzj.AppDriver.toasts
import com.hrm.yyzj.AppDriver.type
import com.hrm.yyzj.AppDriver.waitFor
import com.hrm.yyzj.server.ClockRecord
import com.hrm.yyzj.server.StandInServer
import com.hrm.yyzj.ui.dk.AlarmClockActivity
import com.hrm.yyzj.ui.dk.AlarmClockDayDetailActivity
import com.hrm.yyzj.ui.dk.OutClockActivity
import com.hrm.yyzj.ui.dk.StatisticActivity
import com.hrm.yyzj.ui.person.DeviceActivity
import com.hrm.yyzj.ui.social.ScanPhotoActivity
import com.hrm.yyzj.util.Constants
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tencent.map.geolocation.TencentLocationManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import javax.imageio.ImageIO

/** Attendance: clocking in on Home and on the map screen, the clock-in device, the statistics (jobs B2-B6). */
@RunWith(RobolectricTestRunner::class)
class ClockTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startServer()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        TencentLocationManager.setPosition(39.9840, 116.3090, "北京市海淀区中关村", "北京市")
    }

    @After
    fun tearDown() {
        AppDriver.finish(server)
        Constants.findSuspect = false
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun shown(text: String) = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && text in texts(it.window!!.decorView) }

    /** The clock buttons take one tap a second. */
    private fun slowTap(view: View) {
        Thread.sleep(1000)
        tap(view)
    }

    /** Logs in, closes the device prompt and waits until Home shows the range (by default inside the Beijing site) and today's clock-ins. */
    private fun home(range: String = "已进入考勤范围"): Activity {
        val main = LoginFlow.loggedIn()
        waitFor("the device prompt") { shown("设备绑定提醒") != null }
        tap(shown("设备绑定提醒")!!.window!!.decorView, "不再提示")
        waitFor("the range") { main.text(R.id.tv_clock_range) == range }
        LoginFlow.homeLoaded(main)
        return main
    }

    /** The time of the only clock-in shows in its slot, on duty or off duty. */
    private fun clockInShown(screen: Activity, meanwhile: () -> Unit = {}) {
        val record = server.state.clocks.single()
        val slot = if (record.type == 1) R.id.tv_morning_time else R.id.tv_night_time
        waitFor("the clock-in in its slot") { meanwhile(); screen.text(slot) == record.time.substringAfter(" ") }
    }

    /** Job B2: one tap inside the site clocks in there and Home shows the time. */
    @Test
    fun oneTapClockInInsideTheSite() {
        val main = home()
        slowTap(main.findViewById(R.id.ll_clock))
        waitFor("the success dialog") { shown("打卡成功") != null }
        assertEquals("北京市海淀区中关村示例科技园", server.state.clocks.single().location)
        clockInShown(main)
    }

    /** Job B2 failing: without an answer, the slot shows the red retry hint. */
    @Test
    fun aFailedClockInShowsTheRetryHint() {
        val main = home()
        server.stop()
        slowTap(main.findViewById(R.id.ll_clock))
        val hint = "(网络状况不佳，请重试)"
        waitFor("the retry hint") { main.text(R.id.tv_morning_time) == hint || main.text(R.id.tv_night_time) == hint }
        assertTrue(server.state.clocks.isEmpty())
    }

    /** A suspect device is warned and its clock-in flagged; clocking in again within 5 s, or without a shift, is refused. */
    @Test
    fun clockInRules() {
        ShadowBuild.setFingerprint("generic/sdk_gphone64/emulator64:15/test-keys")
        val main = home()
        waitFor("the device check") { Constants.findSuspect }
        slowTap(main.findViewById(R.id.ll_clock))
        tap(shown("立即打卡")!!.window!!.decorView, "立即打卡")
        waitFor("the success dialog") { shown("打卡成功") != null }
        assertTrue(server.state.clocks.single().anomaly)
        slowTap(main.findViewById(R.id.ll_clock))
        tap(shown("立即打卡")!!.window!!.decorView, "立即打卡")
        assertEquals("打卡太频繁，请稍后再试", toasts().last())

        server.state.attendance.first { it.companyId == "c1" }.shift = null
        main.findViewById<com.ck.baseresoure.view.AutoSwipeRefreshLayout>(R.id.refreshLayout).autoRefresh()
        waitFor("the missing shift") { main.text(R.id.tv_clock_range) == "管理员未给您排班" }
        slowTap(main.findViewById(R.id.ll_clock))
        assertEquals("管理员未给您排班", toasts().last())
        assertEquals(1, server.state.clocks.size)
    }

    /** Job B4: outside the sites the clock opens the field clock-in, which needs a photo; with one and a remark it clocks in. */
    @Test
    fun fieldClockInWithAPhoto() {
        TencentLocationManager.setPosition(39.9087, 116.3975, "北京市东城区天安门", "北京市")
        val main = home("未进入考勤范围")
        slowTap(main.findViewById(R.id.ll_clock))
        val out = next(main)
        assertEquals(OutClockActivity::class.java, out.javaClass)
        waitFor("the position") { out.text(R.id.tv_address) == "我的位置：\n北京市东城区天安门" }
        slowTap(out.findViewById(R.id.cl_dk_view))
        assertEquals("请拍照上传", toasts().last())
        takePhoto(out)
        type(out.findViewById(R.id.et_mark), "拜访客户")
        slowTap(out.findViewById(R.id.cl_dk_view))
        waitFor("the success dialog") { shown("打卡成功") != null }
        val record = server.state.clocks.single()
        assertEquals(listOf("北京市东城区天安门", "拜访客户", false), listOf(record.location, record.remark, record.inRange))
        assertEquals(640, ImageIO.read(ByteArrayInputStream(server.state.photos.values.single())).width)
        tap(shown("打卡成功")!!.window!!.decorView, "确定")
        assertTrue(out.isFinishing)
        clockInShown(main)
    }

    /** The phone's camera: it saves a picture where the app asks and hands back. */
    private fun takePhoto(screen: Activity) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        tap(screen.findViewById(R.id.iv_camera))
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        @Suppress("DEPRECATION")
        shadowOf(screen.contentResolver).registerInputStream(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!, ByteArrayInputStream(jpeg.toByteArray()))
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, Intent())
        AppDriver.idle()
    }

    /** The map screen from Home's 打卡 tile, with the sites drawn and the user walked into the Beijing one. */
    private fun mapScreen(): AlarmClockActivity {
        val main = home()
        var tile = AppDriver.viewWithText(main.window.decorView, "打卡")!!
        while (tile.parent !is RecyclerView) tile = tile.parent as View
        tap(tile)
        val map = next(main) as AlarmClockActivity
        waitFor("the sites") { map.tencentMap?.circles?.size == 2 && map.text(R.id.tv_date) == LocalDate.now().toString() }
        TencentLocationManager.setPosition(39.9087, 116.3975, "北京市东城区天安门", "北京市")
        waitFor("the position outside the site") { map.text(R.id.tv_dk) == "外勤打卡" }
        TencentLocationManager.setPosition(39.9840, 116.3090, "北京市海淀区中关村", "北京市")
        waitFor("the position inside the site") { map.text(R.id.tv_dk) == "内勤打卡" }
        waitFor("your position on the map") { map.tencentMap!!.markers.any { "${it.position}" == "LatLng(39.984, 116.309)" } }
        return map
    }

    /** Job B3: the 打卡 tile opens the map with the sites and your position; tapping inside one clocks in. */
    @Test
    fun clockInOnTheMapScreen() {
        val map = mapScreen()
        slowTap(map.findViewById(R.id.cl_dk_view))
        waitFor("the success dialog") { shown("打卡成功") != null }
        assertEquals("北京市海淀区中关村示例科技园", server.state.clocks.single().location)
        // The screen reloads itself after the dialog, unless the answer of its own check before the
        // clock-in comes later and stops that; then the user pulls to reload.
        val refresh = map.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        clockInShown(map) { if (refresh.state == RefreshState.None) refresh.autoRefresh() }
    }

    /** Job B3 failing: without an answer the map screen shows the red retry hint in the slot of the time. */
    @Test
    fun aFailedClockInOnTheMapShowsTheRetryHint() {
        val map = mapScreen()
        server.stop()
        slowTap(map.findViewById(R.id.cl_dk_view))
        val hint = "(网络状况不佳，请重试)"
        waitFor("the retry hint") { map.text(R.id.tv_morning_time) == hint || map.text(R.id.tv_night_time) == hint }
    }

    /** Job B5: Self → 设备管理 binds this phone as the clock-in device. */
    @Test
    fun bindThisPhoneAsTheClockInDevice() {
        val device = deviceScreen()
        tap(device.findViewById(R.id.tv_bind))
        tap(shown("常用设备绑定")!!.window!!.decorView, "是")
        waitFor("the binding") { "绑定设备成功" in toasts() }
        waitFor("this phone as bound") { device.findViewById<View>(R.id.tv_current_device_sign).visibility == View.VISIBLE }
        assertEquals(View.GONE, device.findViewById<View>(R.id.tv_bind).visibility)
        assertEquals(aliToken, server.state.persons.first { it.personId == "P1001" }.deviceId)
    }

    /** Rebinding away from another phone warns that HR is told; 否 keeps the old phone. */
    @Test
    fun rebindingWarnsAndNoKeepsTheOldPhone() {
        val person = server.state.persons.first { it.personId == "P1001" }
        person.deviceId = "old-device"
        person.phone = listOf("老手机", "MI 9", "2026-01-05 09:00:00")
        val device = deviceScreen()
        waitFor("the bound phone") { device.text(R.id.tv_device_name) == "老手机" }
        tap(device.findViewById(R.id.tv_bind))
        val warning = shown("常用设备绑定")!!
        assertTrue(texts(warning.window!!.decorView).any { "本账号已绑定常用设备 老手机，若频繁换绑，将会视为异常反馈给HR" in it })
        tap(warning.window!!.decorView, "否")
        assertEquals("old-device", person.deviceId)
        tap(device.findViewById(R.id.tv_bind))
        tap(shown("常用设备绑定")!!.window!!.decorView, "是")
        waitFor("the new binding") { person.deviceId == aliToken }
    }

    /** Job B5 from Home: the prompt for a phone that isn't the usual one binds it. */
    @Test
    fun theHomePromptBindsThisPhone() {
        LoginFlow.loggedIn()
        waitFor("the device prompt") { shown("设备绑定提醒") != null }
        tap(shown("设备绑定提醒")!!.window!!.decorView, "去绑定")
        waitFor("the binding") { shown("设备绑定成功") != null }
        assertEquals(aliToken, server.state.persons.first { it.personId == "P1001" }.deviceId)
    }

    private fun deviceScreen(): Activity {
        val main = home()
        tap(main.findViewById(R.id.ll_self))
        tap(main.findViewById(R.id.ll_device))
        val device = next(main)
        assertEquals(DeviceActivity::class.java, device.javaClass)
        waitFor("the device screen") { device.findViewById<View>(R.id.tv_bind).visibility == View.VISIBLE }
        return device
    }

    /** Job B6: a day of Home's week opens the month's statistics with that day's clock-ins; a record opens with its picture. */
    @Test
    fun statisticsShowTheMonthTheDayAndARecord() {
        val today = LocalDate.now().toString()
        server.state.clocks += ClockRecord("P1001", "$today 08:52:10", 1, "迟到", "北京市海淀区中关村示例科技园", true)
        server.state.clocks += ClockRecord("P1001", "$today 18:05:00", 2, "正常", "北京市朝阳区望京", false,
            remark = "拜访客户", image = "/img/field-visit.png")
        val main = home()
        val week = main.findViewById<RecyclerView>(R.id.rv_clock)
        waitFor("the week") { week.adapter!!.itemCount == 7 }
        val todayCell = (week.adapter as com.hrm.yyzj.adapter.DkCalendarHomeAdapter).data.indexOfFirst { it.isSelect }
        tap(week.findViewHolderForAdapterPosition(todayCell)!!.itemView)
        val stats = next(main)
        assertEquals(StatisticActivity::class.java, stats.javaClass)
        // The month's totals and the day's clock-ins sit in the footer below the month's grid.
        val grid = stats.findViewById<RecyclerView>(R.id.rv)
        waitFor("the day's clock-ins") {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 8000)
            stats.findViewById<RecyclerView>(R.id.rv_day)?.adapter?.itemCount == 2
        }
        val records = stats.findViewById<RecyclerView>(R.id.rv_day)
        assertEquals("1次", stats.text(R.id.tv_lates))
        assertEquals("1天", stats.text(R.id.tv_day))
        assertEquals("今日工时：9.2小时", stats.text(R.id.tv_today_times))
        records.measure(0, 0); records.layout(0, 0, 1000, 2000)
        assertTrue(texts(records).containsAll(listOf("08:52:10", "迟到", "内勤", "18:05:00", "外勤")))

        tap(records.findViewHolderForAdapterPosition(1)!!.itemView)
        val record = next(stats)
        assertEquals(AlarmClockDayDetailActivity::class.java, record.javaClass)
        assertEquals("$today 18:05:00", record.text(R.id.tv_time))
        assertEquals("北京市朝阳区望京", record.text(R.id.tv_location))
        assertEquals("拜访客户", record.text(R.id.tv_extra))
        tap(record.findViewById(R.id.iv_pic))
        assertEquals(ScanPhotoActivity::class.java, next(record).javaClass)
    }
}
