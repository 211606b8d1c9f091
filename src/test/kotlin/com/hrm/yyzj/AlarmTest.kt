package com.hrm.yyzj

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ck.baseresoure.view.wheel.view.WheelView
import com.hrm.yyzj.AppDriver.next
import com.hrm.yyzj.AppDriver.startServer
import com.hrm.yyzj.AppDriver.tap
import com.hrm.yyzj.AppDriver.texts
import com.hrm.yyzj.AppDriver.toasts
import com.hrm.yyzj.AppDriver.viewWithText
import com.hrm.yyzj.AppDriver.waitFor
import com.hrm.yyzj.adapter.ClockAlarmAdapter
import com.hrm.yyzj.adapter.PbCalendarAdapter
import com.hrm.yyzj.receiver.MyMessageReceiver
import com.hrm.yyzj.server.Alarm
import com.hrm.yyzj.server.StandInServer
import com.hrm.yyzj.ui.dk.AlarmClockActivity
import com.hrm.yyzj.ui.dk.AlarmClockListActivity
import com.hrm.yyzj.ui.dk.AlarmClockSettingActivity
import com.hrm.yyzj.ui.dk.PbActivity
import com.hrm.yyzj.ui.dk.StatisticActivity
import com.hrm.yyzj.ui.fragment.ClockPbFragment
import com.hrm.yyzj.ui.home.CategoryEditorActivity
import com.hrm.yyzj.ui.home.CategoryListActivity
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
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.DayOfWeek
import java.time.LocalDate

/** Reminder alarms, the shift schedule and the home shortcuts (jobs B8, B7, H5). */
@RunWith(RobolectricTestRunner::class)
class AlarmTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = AppDriver.finish(server)

    /** How many requests the server has had whose line starts with (or contains) what. */
    private fun requests(what: String) = synchronized(server.log) { server.log.count { it.startsWith(what) || what in it } }

    private fun shown(text: String) = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && text in texts(it.window!!.decorView) }

    /** Lays rv out tall enough for every row, as if scrolled through. */
    private fun laidOut(rv: RecyclerView): RecyclerView = rv.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
    }

    private fun row(screen: Activity, position: Int) = laidOut(screen.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position)!!.itemView

    /** The grid tile showing name, under root. */
    private fun tile(root: View, name: String): View {
        var view = viewWithText(root, name) ?: throw AssertionError("no tile \"$name\"")
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** The alarm list, after Home has loaded the attendance person. Nothing in the app opens it: its only entry is ClockSetFragment, which no screen hosts. */
    private fun alarmList(): AlarmClockListActivity {
        val main = LoginFlow.loggedIn()
        LoginFlow.homeLoaded(main)
        val list = AppDriver.start(Intent(main, AlarmClockListActivity::class.java)) as AlarmClockListActivity
        waitFor("the alarms") { requests("GET /api/App/AlarmSetting") > 0 && !list.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing }
        return list
    }

    private fun alarms(list: Activity) = (list.findViewById<RecyclerView>(R.id.rv).adapter as ClockAlarmAdapter).data

    /** Sets the time and picks the weekdays (0 for Monday) on the setting screen. */
    private fun setAlarm(setting: Activity, hour: Int, minute: Int, vararg days: Int) {
        setting.findViewById<WheelView>(R.id.provinceView).currentItem = hour
        setting.findViewById<WheelView>(R.id.cityView).currentItem = minute
        days.forEach { tap(row(setting, it).findViewById(R.id.cb)) }
    }

    /** Saves the setting screen; it closes with the toast and hands its result back to the list, which reloads. */
    private fun save(list: Activity, setting: Activity, toast: String) {
        val loads = requests("GET /api/App/AlarmSetting")
        tap(setting.findViewById(R.id.tv_right))
        waitFor("the setting to close") { setting.isFinishing }
        assertEquals(toast, toasts().last())
        shadowOf(list).receiveResult(setting.intent, shadowOf(setting).resultCode, shadowOf(setting).resultIntent)
        waitFor("the list to reload") { requests("GET /api/App/AlarmSetting") > loads }
    }

    private fun rowTexts(list: Activity, position: Int) = texts(row(list, position)).take(2)

    /** Job B8: an alarm is added for weekdays, switched off, moved to another time and deleted with a long press. */
    @Test
    fun addSwitchEditAndDeleteAnAlarm() {
        val list = alarmList()
        assertTrue("暂无闹钟" in texts(laidOut(list.findViewById(R.id.rv))))
        tap(list.findViewById(R.id.iv_right))
        val setting = next(list)
        assertEquals(AlarmClockSettingActivity::class.java, setting.javaClass)
        setAlarm(setting, 7, 30, 0, 2)
        save(list, setting, "添加成功")
        waitFor("the new alarm") { alarms(list).size == 1 }
        assertEquals(listOf("07:30", "周一,周三"), rowTexts(list, 0))
        val alarm = server.state.alarms.single()
        assertEquals(listOf(7, 30, "1,3", true), listOf(alarm.hour, alarm.minute, alarm.week, alarm.enabled))

        tap(row(list, 0).findViewById(R.id.sw))
        waitFor("the switch") { !alarms(list)[0].isEnable }
        assertEquals("闹钟已关闭", toasts().last())
        assertFalse(alarm.enabled)

        tap(row(list, 0))
        val edit = next(list)
        assertEquals(listOf(7, 30), listOf(R.id.provinceView, R.id.cityView).map { edit.findViewById<WheelView>(it).currentItem })
        setAlarm(edit, 7, 45, 4)
        save(list, edit, "修改成功")
        waitFor("the moved alarm") { rowTexts(list, 0) == listOf("07:45", "周一,周三,周五") }
        assertEquals("1,3,5", alarm.week)

        row(list, 0).performLongClick()
        tap(shown("确定删除该闹钟吗？")!!.window!!.decorView, "确定")
        waitFor("the empty list") { alarms(list).isEmpty() }
        assertTrue(server.state.alarms.isEmpty())
    }

    /** An alarm needs a weekday, and a second alarm at the same time is refused; the screen stays open. */
    @Test
    fun alarmRules() {
        server.state.alarms += Alarm(1, "P1001", 8, 0, "1,2,3,4,5")
        val list = alarmList()
        assertEquals(listOf("08:00", "周一,周二,周三,周四,周五"), rowTexts(list, 0))
        tap(list.findViewById(R.id.iv_right))
        val setting = next(list)
        setAlarm(setting, 8, 0)
        tap(setting.findViewById(R.id.tv_right))
        assertEquals("请选择重复周期", toasts().last())
        setAlarm(setting, 8, 0, 5)
        tap(setting.findViewById(R.id.tv_right))
        waitFor("the refusal") { toasts().last() == "该时间已有闹钟" }
        assertFalse(setting.isFinishing)
        assertEquals(1, server.state.alarms.size)
    }

    /** Job B9: a clock-in alarm pushed while the app is open rings and vibrates; 知道了 stops it, 去打卡 opens the clock screen. */
    @Test
    fun aPushedAlarmStopsOrOpensTheClockScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        TencentLocationManager.setPosition(39.9840, 116.3090, "北京市海淀区中关村", "北京市")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val main = LoginFlow.loggedIn()
        LoginFlow.homeLoaded(main)
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        val text = "到打卡时间了，记得打卡哦"
        fun push() {
            MyMessageReceiver().onNotificationReceivedInApp(app, "打卡提醒", text, mapOf("type" to "13"), 1, null, null)
            waitFor("the alarm") { shown(text) != null }
            assertTrue(vibrator.isVibrating)
        }
        push()
        tap(shown(text)!!.window!!.decorView, "知道了")
        assertTrue(shown(text) == null && !vibrator.isVibrating)
        push()
        tap(shown(text)!!.window!!.decorView, "去打卡")
        assertEquals(AlarmClockActivity::class.java, next(main).javaClass)
        assertTrue(shown(text) == null && !vibrator.isVibrating)
    }

    /** Logs in past the device prompt and opens the month's statistics from today's cell of Home's week. */
    private fun statistics(): Activity {
        val main = LoginFlow.loggedIn()
        waitFor("the device prompt") { shown("设备绑定提醒") != null }
        tap(shown("设备绑定提醒")!!.window!!.decorView, "不再提示")
        LoginFlow.homeLoaded(main)
        val week = main.findViewById<RecyclerView>(R.id.rv_clock)
        waitFor("the week") { week.adapter!!.itemCount == 7 }
        val today = (week.adapter as com.hrm.yyzj.adapter.DkCalendarHomeAdapter).data.indexOfFirst { it.isSelect }
        tap(week.findViewHolderForAdapterPosition(today)!!.itemView)
        return next(main).also { assertEquals(StatisticActivity::class.java, it.javaClass) }
    }

    /** The schedule screen from 我的排班, once this month has loaded. */
    private fun schedule(): Pair<Activity, PbCalendarAdapter> {
        val stats = statistics()
        tap(stats.findViewById(R.id.tvRight))
        val pb = next(stats)
        assertEquals(PbActivity::class.java, pb.javaClass)
        waitFor("the schedule's fragment") { (pb as FragmentActivity).supportFragmentManager.fragments.any { it is ClockPbFragment } }
        val adapter = pb.findViewById<RecyclerView>(R.id.rv).adapter as PbCalendarAdapter
        waitFor("the month's schedule") { adapter.data.any { it.statue >= 0 } }
        return pb to adapter
    }

    /** A view of the footer below the month's grid, which shows the picked day. */
    private fun footer(pb: Activity, id: Int): View = laidOut(pb.findViewById(R.id.rv)).let { pb.findViewById(id) }

    /** The position of day of the shown month in the grid. */
    private fun cell(adapter: PbCalendarAdapter, day: LocalDate) =
        adapter.data.indexOfFirst { it.statue >= 0 && it.dateTime == "%02d".format(day.dayOfMonth) }

    /** Job B7: 我的排班 shows the month's shift on each day; a workday shows the shift, a weekend 休息日, and the next month loads. */
    @Test
    fun theShiftScheduleByMonth() {
        val (pb, adapter) = schedule()
        val month = LocalDate.now().withDayOfMonth(1)
        val days = (0 until month.lengthOfMonth()).map { month.plusDays(it.toLong()) }
        assertEquals(days.count { it.dayOfWeek.value <= 5 }, adapter.data.count { it.statue == ClockPbFragment.WORK })
        assertEquals(days.count { it.dayOfWeek.value > 5 }, adapter.data.count { it.statue == ClockPbFragment.REST })

        val workday = days.first { it.dayOfWeek == DayOfWeek.TUESDAY }
        tap(row(pb, cell(adapter, workday)))
        assertEquals(View.VISIBLE, footer(pb, R.id.cl_content).visibility)
        assertEquals(listOf("09:00", "18:00", "9.0小时"), listOf(R.id.tv_start, R.id.tv_end, R.id.tv_hours).map { (footer(pb, it) as TextView).text.toString() })
        tap(row(pb, cell(adapter, days.first { it.dayOfWeek == DayOfWeek.SATURDAY })))
        assertEquals(View.VISIBLE, footer(pb, R.id.ll_rest).visibility)
        assertEquals(View.GONE, footer(pb, R.id.cl_content).visibility)

        tap(pb.findViewById(R.id.tv_next))
        val next = month.plusMonths(1)
        waitFor("the next month") { requests("time=${next.year}-${next.monthValue}") > 0 && adapter.data.any { it.statue >= 0 } }
        assertEquals("${next.year}年%02d月".format(next.monthValue), pb.findViewById<TextView>(R.id.tv_time).text.toString())
        assertEquals((0 until next.lengthOfMonth()).count { next.plusDays(it.toLong()).dayOfWeek.value <= 5 },
            adapter.data.count { it.statue == ClockPbFragment.WORK })
    }

    /** Without a shift every day shows 无排班. */
    @Test
    fun withoutAShiftNoDayIsScheduled() {
        server.state.attendance.first { it.companyId == "c1" }.shift = null
        val (pb, adapter) = schedule()
        assertTrue(adapter.data.filter { it.statue >= 0 }.all { it.statue == ClockPbFragment.NOCLOCK })
        assertEquals("无排班", (footer(pb, R.id.tv_holiday) as TextView).text.toString())
    }

    /** Home's 全部 page, then its 编辑 tile. */
    private fun editor(): Pair<Activity, Activity> {
        val main = LoginFlow.loggedIn()
        LoginFlow.homeLoaded(main)
        tap(tile(main.window.decorView, "全部"))
        val all = next(main)
        assertEquals(CategoryListActivity::class.java, all.javaClass)
        tap(tile(laidOut(all.findViewById(R.id.rv)), "编辑"))
        return main to next(all).also { assertEquals(CategoryEditorActivity::class.java, it.javaClass) }
    }

    /** Taps the add or remove badge of the tile called name, in the home group (0) or the other groups. */
    private fun badge(editor: Activity, name: String, home: Boolean) {
        val rv = laidOut(editor.findViewById(R.id.rv))
        val group = (0 until rv.adapter!!.itemCount).first { (it == 0) == home && viewWithText(rv.findViewHolderForAdapterPosition(it)!!.itemView, name) != null }
        tap(tile(rv.findViewHolderForAdapterPosition(group)!!.itemView, name).findViewById(R.id.fl_et))
    }

    private fun homeTiles(editor: Activity) = texts(laidOut(editor.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0)!!.itemView).drop(1)

    /** Job H5: a tile added in the editor and saved shows on Home's grid, before 全部. */
    @Test
    fun aShortcutAddedInTheEditorShowsOnHome() {
        val (main, editor) = editor()
        assertEquals(listOf("通知", "打卡", "商城"), homeTiles(editor))
        badge(editor, "工资", home = false)
        assertEquals(listOf("通知", "打卡", "商城", "工资"), homeTiles(editor))
        tap(editor.findViewById(R.id.tv_right))
        assertEquals("保存成功", toasts().last())
        assertTrue(editor.isFinishing)
        val grid = main.findViewById<RecyclerView>(R.id.rl_entry)
        waitFor("Home's grid") { (grid.adapter as com.hrm.yyzj.adapter.HomeCategoryAdapter).data.map { it.categoryName } == listOf("通知", "打卡", "商城", "工资", "全部") }
        assertEquals(listOf("通知", "打卡", "商城", "工资"), homeClassifyListDB!![0].categoryArray.map { it.categoryName })
    }

    /** Home keeps at least 4 and at most 9 shortcuts; leaving without saving keeps Home as it was. */
    @Test
    fun shortcutLimits() {
        val (_, editor) = editor()
        badge(editor, "工资", home = false)
        badge(editor, "通知", home = true)
        assertEquals("首页最少显示4个应用", toasts().last())
        listOf("排班", "请假", "社保", "体检", "节日福利").forEach { badge(editor, it, home = false) }
        assertEquals(9, homeTiles(editor).size)
        badge(editor, "社保记录", home = false)
        assertEquals("首页最多展示9个应用", toasts().last())
        assertEquals(9, homeTiles(editor).size)
        tap(editor.findViewById(R.id.tv_left))
        assertTrue(editor.isFinishing)
        assertEquals(listOf("通知", "打卡", "商城"), homeClassifyListDB!![0].categoryArray.map { it.categoryName })
    }
}
