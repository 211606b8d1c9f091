/*
 * Drives the leave screens end to end: it logs in, opens a tile from Home's 全部 page, then taps,
 * types and waits through the apply, CC-picking, list and detail screens. Each test checks both
 * what the screens show and what the server it started in setUp recorded. AppDriver supplies the
 * steps (tap, next, waitFor, texts), and next(a) returns the screen opened from a. The helpers
 * find the latest showing dialog or picker, climb from a label to its list row, and lay out a
 * RecyclerView so its rows are bound before they are read or tapped.
 */
package com.hrm.yyzj

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ck.baseresoure.view.wheel.view.WheelView
import com.hrm.yyzj.AppDriver.next
import com.hrm.yyzj.AppDriver.startServer
import com.hrm.yyzj.AppDriver.tap
import com.hrm.yyzj.AppDriver.texts
import com.hrm.yyzj.AppDriver.toasts
import com.hrm.yyzj.AppDriver.type
import com.hrm.yyzj.AppDriver.waitFor
import com.hrm.yyzj.server.StandInServer
import com.hrm.yyzj.server.leave
import com.hrm.yyzj.ui.dk.HolidayCenterActivity
import com.hrm.yyzj.ui.dk.HolidayDetailActivity
import com.hrm.yyzj.ui.dk.HolidayGoActivity
import com.hrm.yyzj.ui.fragment.HolidayCenterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Leave: applying (C1), choosing CC recipients (C2), tracking own requests (C3), approving or rejecting one (C4). */
@RunWith(RobolectricTestRunner::class)
class LeaveTest {
    /**
     * Set in setUp before every test; the tests read server.state to see what the app actually
     * submitted.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // Runs before every test, so the app's requests in each test go to this server.
        server = startServer()
    }

    @After
    fun tearDown() = AppDriver.finish(server)

    /**
     * ShadowDialog lists every dialog shown so far, so isShowing drops dismissed ones, and
     * lastOrNull prefers the newest when several match; null when none shows text anywhere in its
     * view tree.
     */
    private fun shown(text: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && text in texts(it.window!!.decorView) }

    /**
     * Waits for such a dialog, then looks it up again to return its decor view, which tap(view,
     * text) searches for a button label.
     */
    private fun dialog(text: String): View {
        waitFor("a dialog showing $text") { shown(text) != null }
        // The !! cannot fail here because waitFor only returns once shown(text) is non-null.
        return shown(text)!!.window!!.decorView
    }

    /** Logs in as 张三 and opens a tile of the 考勤假期 group on Home's 全部 page. */
    private fun tile(name: Int): Activity {
        val main = LoginFlow.loggedIn()
        // Waits for Home's own requests to finish before leaving it, so they don't interleave with
        // the leave screens' requests.
        LoginFlow.homeLoaded(main)
        tap(tileView(main, "全部"))
        val all = next(main)
        tap(tileView(all, main.getString(name)))
        return next(all)
    }

    /**
     * Climbs from the label to the view whose parent is the RecyclerView, so the tap lands on the
     * grid item itself; it throws if the label is absent or has no RecyclerView ancestor.
     */
    private fun tileView(activity: Activity, name: String): View {
        var view = AppDriver.viewWithText(activity.window.decorView, name)!!
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** The picker dialog open now (work city, type, start or end), with its wheels and 确定. */
    private fun wheel(): View {
        // A picker is recognised by holding btn_save; the newest showing one wins, since each tap
        // on a form field opens a new dialog.
        fun open() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btn_save) != null }
        waitFor("a picker") { open() != null }
        return open()!!.window!!.decorView
    }

    /** Picks the work city, the leave type at index typeAt, today as start and today (or a year on) as end. */
    private fun fillIn(go: Activity, typeAt: Int, yearOn: Boolean = false) {
        // The order follows the form's own checks, which ask for the work city first; the other
        // fields are filled after it.
        tap(go.findViewById(R.id.tv_work_place))
        tap(wheel(), "确定")
        // The city is filled once the dialog's 确定 has been handled, so the test waits for the text
        // instead of reading it at once.
        waitFor("the work city") { go.text(R.id.tv_work_place).isNotBlank() }
        tap(go.findViewById(R.id.tv_holiday_type))
        // The index is set on the first wheel before 确定, so the type list order decides what
        // typeAt means; the first test's index 0 gives the annual type.
        wheel().findViewById<WheelView>(R.id.provinceView).currentItem = typeAt
        tap(wheel(), "确定")
        tap(go.findViewById(R.id.tv_holiday_start))
        tap(wheel(), "确定")
        tap(go.findViewById(R.id.tv_holiday_end))
        // For the end date, moving the first wheel one step on gives the same day a year later,
        // which makes the request longer than any balance in the second test.
        if (yearOn) wheel().findViewById<WheelView>(R.id.provinceView).let { it.currentItem += 1 }
        tap(wheel(), "确定")
        // A non-blank duration means start and end have both been taken, e.g. today to today shows
        // 1天.
        waitFor("the duration") { go.text(R.id.tv_holiday_distance).isNotBlank() }
    }

    /**
     * Depth-first search that returns the first EditText under v, or null if the tree has none; it
     * reaches a dialog's input without knowing its id.
     */
    private fun editText(v: View): EditText? =
        v as? EditText ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    /**
     * Measures and lays out at an exact 1080×1920 so the adapter binds rows, which texts and
     * findViewHolderForAdapterPosition need; without it they see no rows.
     */
    private fun laidOut(rv: RecyclerView) = rv.also {
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        it.layout(0, 0, 1080, 1920)
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The rows of the 审批中心 tab at index, once loaded. */
    private fun list(center: Activity, index: Int): RecyclerView {
        // Picks the tab's fragment by its index field; first throws if that tab's fragment does
        // not exist yet, which is why tests tap a tab's title before asking for index 1 or 3.
        val fragment = (center as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<HolidayCenterFragment>().first { it.index == index }
        // The list counts as loaded once the view exists and the LiveData holds a list, even an
        // empty one.
        waitFor("the list") { fragment.view != null && fragment.mViewModel.mHolidayList.value != null }
        return laidOut(fragment.requireView().findViewById(R.id.rv))
    }

    private fun openRow(center: Activity, index: Int): Activity {
        val rv = list(center, index)
        // Always opens the row at position 0, so each test relies on the wanted request being
        // first in its tab.
        tap(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        val detail = next(center)
        // The reason is filled only after the detail's request answers, so a blank reason means
        // the page has not loaded yet.
        waitFor("the detail") { detail.text(R.id.tv_reason).isNotBlank() }
        return detail
    }

    /** Job C1: a request with an approver goes to him; the form shows his step and the duration. */
    @Test
    fun applyingForLeaveSendsItToTheApprover() {
        // Reaches HolidayGoActivity through the home_go_holiday tile; the class check catches a
        // tile that opens another screen.
        val go = tile(R.string.home_go_holiday)
        assertEquals(HolidayGoActivity::class.java, go.javaClass)
        fillIn(go, 0)
        // The approver step appears in rv_status only after the type and dates are chosen.
        waitFor("the approver step") { "李四" in texts(go.findViewById<View>(R.id.rv_status)) }
        // The type label carries the remaining balance, 5 before the request; after a one-day
        // request it drops to 4.0 below (5 − 1).
        assertTrue(go.text(R.id.tv_holiday_type).startsWith("年假(剩余额度5"))
        assertEquals("1天", go.text(R.id.tv_holiday_distance))
        type(go.findViewById<EditText>(R.id.et_reason), "家中有事")
        tap(go.findViewById(R.id.tv_commit))
        // Tapping 确定 on the success dialog is what closes the form, hence the isFinishing check
        // next.
        tap(dialog("审批提交成功"), "确定")
        assertTrue(go.isFinishing)
        // last() is the request just submitted; state 1 is what a request waiting for its approver
        // holds here.
        val leave = server.state.leave.leaves.last()
        assertEquals(1, leave.state)
        assertEquals("家中有事", leave.form.get("LeaveReasons").asString)
        assertEquals(4.0, server.state.leave.type("LT1")!!.balances["P1001"]!!, 0.0)
    }

    /** Job C1's rules: the form's checks, a request beyond the balance, and one without approvers approved at once. */
    @Test
    fun leaveBeyondTheBalanceIsRefusedAndOneWithoutApproversIsApprovedAtOnce() {
        val go = tile(R.string.home_go_holiday)
        // Submitting an empty form is refused by the form itself, and the work city is the first
        // field it checks.
        tap(go.findViewById(R.id.tv_commit))
        assertEquals("请选择工作地", toasts().last())
        fillIn(go, 2, yearOn = true)
        // Index 2 with a year-long range picks a type with no approver, which the form announces
        // before submitting.
        assertEquals("未匹配到审批人，提交后将自动审批通过", go.text(R.id.step_tip))
        tap(go.findViewById(R.id.tv_commit))
        assertEquals("请输入请假事由", toasts().last())
        type(go.findViewById<EditText>(R.id.et_reason), "加班调休")
        tap(go.findViewById(R.id.tv_commit))
        tap(dialog("审批确认"), "确定")
        // The request exceeds the balance, so the server refuses it after the confirm dialog; the
        // leave count below shows nothing was stored.
        val refused = dialog("审批提交失败")
        assertTrue("提交请假失败" in texts(refused))
        assertEquals(2, server.state.leave.leaves.size)
        tap(refused, "确定")

        tap(go.findViewById(R.id.tv_holiday_end))
        // Steps the end year back by one, undoing yearOn, so the range is again today to today and
        // the duration returns to 1天.
        wheel().findViewById<WheelView>(R.id.provinceView).let { it.currentItem -= 1 }
        tap(wheel(), "确定")
        waitFor("the new duration") { go.text(R.id.tv_holiday_distance) == "1天" }
        tap(go.findViewById(R.id.tv_commit))
        tap(dialog("审批确认"), "确定")
        dialog("审批提交成功")
        // State 3 is an approved request, reached at once because no approver was matched; the
        // one-day deduction already shows in the LT3 balance.
        assertEquals(3, server.state.leave.leaves.last().state)
        assertEquals(1.0, server.state.leave.type("LT3")!!.balances["P1001"]!!, 0.0)
    }

    /** Job C2: CC recipients come from the organisation tree and its search, show on the form and go with the request. */
    @Test
    fun ccRecipientsComeFromTheTreeAndItsSearch() {
        val go = tile(R.string.home_go_holiday)
        tap(go.findViewById(R.id.tv_tree_person))
        val tree = next(go)
        val departments = tree.findViewById<RecyclerView>(R.id.rv)
        // The first level of the tree lists departments; each poll lays the list out again, since
        // rows bind only after layout.
        waitFor("the departments") { texts(laidOut(departments)).containsAll(listOf("研发部", "市场部", "财务部")) }
        var row = AppDriver.viewWithText(departments, "财务部")!!
        // Uses identity (!==) to stop at the row that is a direct child of the list, then taps its
        // cl_item, which selects the whole department.
        while (row.parent !== departments) row = row.parent as View
        tap(row.findViewById(R.id.cl_item))
        tap(tree.findViewById(R.id.cl_search))
        val search = next(tree)
        type(search.findViewById(R.id.et), "李")
        val found = search.findViewById<RecyclerView>(R.id.rv)
        waitFor("the match") { "李四" in texts(laidOut(found)) }
        tap(found.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(search.findViewById(R.id.tv_confirm))
        // Robolectric does not send a finished activity's result to its caller by itself, so the
        // test passes the search screen's result code and intent to the tree's onActivityResult.
        shadowOf(tree).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        // 李四 is the whole of 市场部, so the department stands for him.
        assertEquals("已选择：市场部、财务部", tree.text(R.id.tv_selected))
        tap(tree.findViewById(R.id.tv_confirm))
        // Same hand-off one level up: the tree's result reaches the form, which fills
        // tv_tree_person.
        shadowOf(go).receiveResult(tree.intent, shadowOf(tree).resultCode, shadowOf(tree).resultIntent)
        assertEquals("市场部、财务部", go.text(R.id.tv_tree_person))

        fillIn(go, 0)
        type(go.findViewById<EditText>(R.id.et_reason), "家中有事")
        tap(go.findViewById(R.id.tv_commit))
        dialog("审批提交成功")
        // Both picks are sent as Type 2 department entries with their OrgId, in the order the form
        // shows them rather than the order they were picked.
        assertEquals("[{\"Type\":2,\"OrgId\":\"12\",\"OrgName\":\"市场部\"},{\"Type\":2,\"OrgId\":\"13\",\"OrgName\":\"财务部\"}]",
            server.state.leave.leaves.last().form.get("CustomCCSender").toString())
    }

    /** Job C3: my own request in 我发起的 opens to its form and approval steps; one copied to my department, to its CCs. */
    @Test
    fun ownRequestsShowTheirFormAndSteps() {
        val center = tile(R.string.home_center_holiday)
        assertEquals(HolidayCenterActivity::class.java, center.javaClass)
        // Tab 0 (我发起的) shows each row as type plus status and the request's time.
        assertTrue(texts(list(center, 0)).containsAll(listOf("年假 已通过", "2024-06-03 09:00:00")))
        val detail = openRow(center, 0)
        assertEquals(HolidayDetailActivity::class.java, detail.javaClass)
        // ll_op holds the approve and refuse buttons, which are hidden on one's own request.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.ll_op).visibility)
        assertEquals("回老家探亲", detail.text(R.id.tv_reason))
        assertEquals("2天", detail.text(R.id.tv_distance))
        assertTrue(texts(detail.findViewById<View>(R.id.rv_status)).containsAll(listOf("李四", "已同意")))
        tap(detail.findViewById(R.id.back))
        // Selecting the 抄送给我 tab creates the fragment with index 3 that list(center, 3) looks for.
        tap(center.window.decorView, "抄送给我")
        assertTrue(texts(list(center, 3)).containsAll(listOf("待查看请假表单", "2024-06-18 10:30:00")))
        val copy = openRow(center, 3)
        assertEquals("办理证件", copy.text(R.id.tv_reason))
        // The CC field joins people and departments with 、 as the server lists them.
        assertEquals("王五、研发部", copy.text(R.id.tv_cc))
    }

    /** Job C4: a request waiting for me is approved from 待我审批, and the list refreshes without it. */
    @Test
    fun approvingARequestClearsItFromTheTodoList() {
        val center = tile(R.string.home_center_holiday)
        // Selecting the 待我审批 tab creates the fragment with index 1.
        tap(center.window.decorView, "待我审批")
        assertTrue("事假 待审批" in texts(list(center, 1)))
        val detail = openRow(center, 1)
        assertEquals("办理证件", detail.text(R.id.tv_reason))
        tap(detail.findViewById(R.id.tv_agree))
        tap(dialog("是否确认通过？"), "确定")
        waitFor("the approval") { detail.isFinishing }
        assertEquals("审批已通过", toasts().last())
        // State 3 on LV1002 shows the approval reached the server, not only the toast.
        assertEquals(3, server.state.leave.byTask("LV1002")!!.state)
        // list() is called inside the wait so each poll lays the list out again and sees the
        // refreshed rows.
        waitFor("the refreshed list") { "事假 待审批" !in texts(list(center, 1)) }
    }

    /** Job C4's rules: a rejection needs a reason; it gives the applicant's balance back. */
    @Test
    fun rejectingNeedsAReasonAndGivesTheBalanceBack() {
        val center = tile(R.string.home_center_holiday)
        tap(center.window.decorView, "待我审批")
        val detail = openRow(center, 1)
        tap(detail.findViewById(R.id.tv_refuse))
        val ask = dialog("驳回原因")
        // An empty reason is refused with a toast and the dialog stays open, so the same ask view
        // is used for the second try.
        tap(ask, "确定")
        assertEquals("请输入驳回原因", toasts().last())
        type(editText(ask)!!, "时间冲突")
        tap(ask, "确定")
        waitFor("the rejection") { detail.isFinishing }
        assertEquals("已驳回", toasts().last())
        val leave = server.state.leave.byTask("LV1002")!!
        // State 4 marks a rejection; the reason typed in the dialog is stored with it.
        assertEquals(4, leave.state)
        assertEquals("时间冲突", leave.rejectReason)
        // The balance checked is the applicant's (P1002), not the approver's, because a rejection
        // returns the days to whoever asked for them.
        assertEquals(16.0, server.state.leave.type("LT2")!!.balances["P1002"]!!, 0.0)
    }
}
