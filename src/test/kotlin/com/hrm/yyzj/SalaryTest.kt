package com.hrm.yyzj

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ck.baseresoure.view.wheel.view.WheelView
import com.hrm.yyzj.AppDriver.latestDialog
import com.hrm.yyzj.AppDriver.next
import com.hrm.yyzj.AppDriver.startServer
import com.hrm.yyzj.AppDriver.tap
import com.hrm.yyzj.AppDriver.texts
import com.hrm.yyzj.AppDriver.toasts
import com.hrm.yyzj.AppDriver.type
import com.hrm.yyzj.AppDriver.waitFor
import com.hrm.yyzj.model.bean.SalaryMergeBean
import com.hrm.yyzj.model.bean.SelfDocTotalBean
import com.hrm.yyzj.model.bean.SocialHistoryArrayBean
import com.hrm.yyzj.server.StandInServer
import com.hrm.yyzj.ui.fragment.DocInfoFragment
import com.hrm.yyzj.ui.fragment.DocPicFragment
import com.hrm.yyzj.ui.home.CategoryListActivity
import com.hrm.yyzj.ui.salary.SalaryContentListActivity
import com.hrm.yyzj.ui.salary.SalaryListActivity
import com.hrm.yyzj.ui.social.SocialDetailActivity
import com.hrm.yyzj.ui.social.SocialDocAddActivity
import com.hrm.yyzj.ui.social.SocialDocCommitActivity
import com.hrm.yyzj.ui.social.SocialDocSeeActivity
import com.hrm.yyzj.ui.social.SocialHistoryActivity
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

/** Salary slips and social insurance, from Home's 全部 page (jobs D1-D4); the enrolment documents (D5, D6). */
@RunWith(RobolectricTestRunner::class)
class SalaryTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = AppDriver.finish(server)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun rows(activity: Activity, id: Int = R.id.rv) = (activity.findViewById<RecyclerView>(id).adapter as BaseQuickAdapter<*, *>).data

    /** The grid tile showing name, under root. */
    private fun tile(root: View, name: String): View {
        var view = AppDriver.viewWithText(root, name) ?: throw AssertionError("no tile \"$name\"")
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** Logs in, lets Home load (it stores the employee's ID number), and opens Home's 全部 page. */
    private fun allServices(phone: String = "13800000001"): Activity {
        val main = LoginFlow.loggedIn(phone)
        LoginFlow.homeLoaded(main)
        tap(tile(main.window.decorView, "全部"))
        return next(main).also {
            assertEquals(CategoryListActivity::class.java, it.javaClass)
            // Every group of the page is laid out, as if scrolled through.
            val rv = it.findViewById<RecyclerView>(R.id.rv)
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 8000)
        }
    }

    /** The screen the tile called name opens from the 全部 page. */
    private fun open(name: String, all: Activity = allServices()): Activity {
        tap(tile(all.window.decorView, name))
        return next(all)
    }

    /** Picks index on the bottom wheel dialog and confirms. */
    private fun pick(index: Int) {
        val dialog = latestDialog()!!.window!!.decorView
        dialog.findViewById<WheelView>(R.id.provinceView).currentItem = index
        tap(dialog, "确定")
    }

    /** Job D1: the slips of every year, newest first, with amount and confirmed flag; the year wheel narrows them. */
    @Test
    fun salarySlipsAreListedByYear() {
        val list = open("工资")
        assertEquals(SalaryListActivity::class.java, list.javaClass)
        waitFor("the slips") { rows(list).size == 3 }
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        waitFor("the rows") { texts(rv).containsAll(listOf("2024年5月工资", "实发金额：8650.5", "未确认", "2024年4月工资", "已确认", "2023年12月工资")) }
        assertTrue(server.log.any { "GetSalaryDataListNew?idCard=110101199001011234&year=-1" in it })

        tap(list.findViewById(R.id.all))
        pick(2023 - 2019 + 1)
        assertEquals("2023年", list.text(R.id.tv_year))
        waitFor("2023's slips") { rows(list).size == 1 }
        waitFor("the row") { "2023年12月工资" in texts(rv) && "2024年5月工资" !in texts(rv) }

        // A request that fails empties the list instead of crashing on the missing data.
        server.stop()
        tap(list.findViewById(R.id.all))
        pick(2024 - 2019 + 1)
        waitFor("the failed request") { rows(list).isEmpty() }
    }

    /** Job D2: a slip shows its columns; confirming it, after the prompt, marks it confirmed here, in the list and on the server. */
    @Test
    fun aSlipIsOpenedAndConfirmed() {
        val list = open("工资")
        waitFor("the slips") { rows(list).size == 3 }
        tap(tile(list.findViewById(R.id.rv), "2024年5月工资"))
        val slip = next(list)
        assertEquals(SalaryContentListActivity::class.java, slip.javaClass)
        waitFor("the columns") { rows(slip).size == 8 }
        waitFor("the header") { texts(slip).containsAll(listOf("2024年5月工资", "8,650.50", "张三", "110101199001011234", "基本工资", "10000.00")) }
        assertEquals(listOf("基本工资" to "10000.00", "绩效奖金" to "1500.00", "养老保险" to "-800.00", "医疗保险" to "-200.50",
            "失业保险" to "-50.00", "公积金" to "-1200.00", "个人所得税" to "-599.00", "实发工资" to "8650.50"),
            rows(slip).map { (it as SalaryMergeBean).name to it.value })
        val button = slip.findViewById<TextView>(R.id.btn_confirm)
        assertEquals("确认工资无异常", button.text.toString())
        tap(button)
        tap(latestDialog()!!.window!!.decorView, "确定")
        waitFor("the confirmation") { button.text.toString() == "已确认工资" }
        assertFalse(button.isEnabled)
        assertEquals("已确认", server.state.payslips.first { it.dataId == "D2405-1" }.isConfirm)
        waitFor("the list's flag") { texts(list.findViewById<View>(R.id.rv)).count { it == "已确认" } == 3 }
    }

    /** Cancelling the prompt sends nothing; a slip confirmed meanwhile is refused with the server's message. */
    @Test
    fun confirmingNeedsThePromptAndIsRefusedOnceDone() {
        val list = open("工资")
        waitFor("the slips") { rows(list).size == 3 }
        tap(tile(list.findViewById(R.id.rv), "2024年5月工资"))
        val slip = next(list)
        waitFor("the columns") { rows(slip).size == 8 }
        val button = slip.findViewById<TextView>(R.id.btn_confirm)
        tap(button)
        tap(latestDialog()!!.window!!.decorView, "取消")
        assertFalse(server.log.any { "ConfirmPayroll" in it })

        server.state.payslips.first { it.dataId == "D2405-1" }.isConfirm = "已确认"
        tap(button)
        tap(latestDialog()!!.window!!.decorView, "确定")
        waitFor("the refusal") { "该工资单已确认" in toasts() }
        assertEquals("确认工资无异常", button.text.toString())
        assertTrue(button.isEnabled)
    }

    /** Job D3: the insured city and type, each scheme's shares and the totals; the history link opens the records. */
    @Test
    fun socialInsuranceStatusIsShown() {
        val detail = open("社保")
        assertEquals(SocialDetailActivity::class.java, detail.javaClass)
        waitFor("the status") { texts(detail).contains("北京市") }
        assertTrue(texts(detail).containsAll(listOf(
            "张三", "110101199001011234", "城镇职工", "养老保险", "医疗保险", "失业保险", "公积金",
            "￥1050.50", "￥2660.00", "￥3710.5", "￥1200.0", "￥2400.0", "￥2250.5", "￥3860.0", "￥6110.5",
        )))
        tap(detail.findViewById(R.id.tv_history))
        assertEquals(SocialHistoryActivity::class.java, next(detail).javaClass)
    }

    /** Job D4: the latest regular month's contributions, then the back payments by switching the type. */
    @Test
    fun contributionRecordsByMonthAndType() {
        val history = open("社保记录")
        assertEquals(SocialHistoryActivity::class.java, history.javaClass)
        waitFor("the latest month") { rows(history).size == 4 }
        assertEquals("2024年04月", history.text(R.id.tv_year))
        assertEquals("正常", history.text(R.id.tv_status))
        waitFor("the lines and totals") {
            texts(history).containsAll(listOf("养老保险", "￥800.0", "￥1600.0", "公积金", "￥1200.0", "￥2250.5", "￥3860.0", "￥6110.5"))
        }

        tap(history.findViewById(R.id.ll_month_type))
        pick(1)
        assertEquals("补缴", history.text(R.id.tv_status))
        assertEquals("2024年01月", history.text(R.id.tv_year))
        waitFor("the back payment") { rows(history).size == 1 }
        waitFor("its totals") { texts(history).containsAll(listOf("￥760.0", "￥1520.0", "￥2280.0")) }
        assertTrue(server.log.any { "month=2024-01" in it && "operateType=%E8%A1%A5%E7%BC%B4" in it })
    }

    /** An employee with no insurance records: the status is refused (the base screen's error toast, nothing shown); the records show the empty notice. */
    @Test
    fun noInsuranceRecordsShowTheEmptyNotice() {
        val all = allServices("13800000004")
        val shown = toasts().size
        val detail = open("社保", all)
        waitFor("the refusal") { server.log.any { "GetSocialApplysByIDnumber/110101198804044567" in it } && "数据解析出错" in toasts().drop(shown) }
        assertFalse("北京市" in texts(detail))

        val history = open("社保记录", all)
        waitFor("the empty months") { server.log.any { "GetLedgerMonths/110101198804044567" in it } && "暂无社保信息" in toasts() }
        assertEquals(View.GONE, history.findViewById<View>(R.id.ll_month).visibility)
        assertTrue(rows(history).isEmpty())
    }

    /** Lays view out tall enough for every row of its lists. */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
    }

    /** Logs 13800000001 in and lets Home store the employee, whose id the document screens send. */
    private fun home(): Activity = LoginFlow.loggedIn().also { LoginFlow.homeLoaded(it) }

    /** Picks option on the showing choice dialog. */
    private fun choose(option: String) {
        val dialog = latestDialog()!!
        val list = (dialog as? android.app.AlertDialog)?.listView ?: (dialog as androidx.appcompat.app.AlertDialog).listView
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == option }
        list.performItemClick(list.getChildAt(i), i, i.toLong())
        AppDriver.idle()
    }

    /**
     * The enrolment documents, opened by intent because nothing in the app starts it (with no prior social or
     * housing-fund history given and no documents yet): 是 for a prior social insurance, then 下一步 to the forms.
     */
    private fun documentForms(main: Activity): SocialDocCommitActivity {
        val add = AppDriver.start(Intent(main, SocialDocAddActivity::class.java).putExtra("data",
            SelfDocTotalBean(listOf(SocialHistoryArrayBean(false, 0), SocialHistoryArrayBean(false, 1)), emptyList())))
        waitFor("the basic facts") { texts(add).containsAll(listOf("张三", "110101199001011234", "北京市", "13800000001")) }
        tap(add.findViewById(R.id.ll_social))
        choose("是")
        waitFor("the documents asked for") { add.findViewById<View>(R.id.ll_next).visibility == View.VISIBLE }
        tap(add.findViewById(R.id.ll_next))
        return next(add) as SocialDocCommitActivity
    }

    private inline fun <reified F : androidx.fragment.app.Fragment> SocialDocCommitActivity.page(): View =
        supportFragmentManager.fragments.filterIsInstance<F>().first().requireView()

    /** The row of a documents page that names name. */
    private fun field(page: View, name: String): View {
        val rv = page.findViewById<RecyclerView>(R.id.rv)
        layOut(rv)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { row -> texts(row).any { name in it } }
    }

    /** Fills in the personal fields of the first page and goes on to the pictures. */
    private fun fillIn(forms: SocialDocCommitActivity) {
        val info = forms.page<DocInfoFragment>()
        type(field(info, "户籍地址").findViewById(R.id.et_social_choice), "北京市东城区景山前街4号")
        type(field(info, "原社保电脑号").findViewById(R.id.et_social_choice), "BJ0012345")
        tap(field(info, "婚姻状况").findViewById(R.id.tv_social_choice))
        choose("已婚")
        tap(info.findViewById(R.id.ll_next))
    }

    /** Job D5: with a prior social insurance confirmed, the fields and an ID picture are saved as a draft, which the reopened screen shows and then submits. */
    @Test
    fun enrolmentDocumentsAreDraftedThenSubmitted() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = home()
        val forms = documentForms(main)
        assertEquals(true to false, server.state.applies[0].let { it.socialHistory to it.fundHistory })
        fillIn(forms)
        val pics = forms.page<DocPicFragment>()
        tap(field(pics, "身份证人像面").findViewById(R.id.ll_doc_up))
        tap(latestDialog()!!.window!!.decorView, "从相册选择")
        val pick = shadowOf(forms).nextStartedActivityForResult
        val picture = java.io.File(app.cacheDir, "idcard.png").apply { writeBytes(java.net.URL("${server.url}/img/idcard.png").readBytes()) }
        shadowOf(forms).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        tap(pics.findViewById(R.id.ll_save))
        waitFor("the draft") { forms.isFinishing }
        val draft = server.state.drafts["e1"]!!
        assertEquals(mapOf("户籍地址" to "北京市东城区景山前街4号", "原社保电脑号" to "BJ0012345", "婚姻状况" to "已婚"), draft - "身份证人像面")
        assertTrue(draft["身份证人像面"]!!.endsWith("idcard.png"))

        val again = documentForms(main)
        val info = again.page<DocInfoFragment>()
        assertEquals("北京市东城区景山前街4号", field(info, "户籍地址").findViewById<EditText>(R.id.et_social_choice).text.toString())
        assertEquals("已婚", field(info, "婚姻状况").findViewById<TextView>(R.id.tv_social_choice).text.toString())
        tap(info.findViewById(R.id.ll_next))
        assertEquals(View.VISIBLE, field(again.page<DocPicFragment>(), "身份证人像面").findViewById<View>(R.id.iv_upload).visibility)
        tap(again.page<DocPicFragment>().findViewById(R.id.ll_commit))
        waitFor("the submission") { again.isFinishing }
        assertEquals(draft, server.state.submitted["e1"])
        assertTrue(server.state.drafts.isEmpty())
    }

    /** Submitting needs every personal field, then every picture: each is asked for, and nothing is uploaded or sent. */
    @Test
    fun documentsAreNotSubmittedIncomplete() {
        val forms = documentForms(home())
        tap(forms.page<DocInfoFragment>().findViewById(R.id.ll_next))
        tap(forms.page<DocPicFragment>().findViewById(R.id.ll_commit))
        assertEquals("请将个人资料补充完整", toasts().last())
        assertEquals(0, forms.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem)
        fillIn(forms)
        tap(forms.page<DocPicFragment>().findViewById(R.id.ll_commit))
        assertEquals("请选择身份证人像面", toasts().last())
        assertTrue(server.log.none { "UploadImg" in it || "EmployeeMaterial" in it })
    }

    /** Job D6: the documents on file, opened by intent because nothing in the app starts it: the personal fields, then the pictures. */
    @Test
    fun submittedDocumentsAreShown() {
        server.state.submitted["e1"] = mapOf("户籍地址" to "北京市东城区景山前街4号", "婚姻状况" to "已婚", "身份证人像面" to "${server.url}/img/idcard.png")
        val see = AppDriver.start(Intent(home(), SocialDocSeeActivity::class.java))
        waitFor("the documents") { rows(see, R.id.rv_pic).size == 3 }
        val rv = see.findViewById<RecyclerView>(R.id.rv_pic)
        layOut(rv)
        assertEquals(listOf("户籍地址", "北京市东城区景山前街4号", "婚姻状况", "已婚", "身份证人像面", "身份证人像面图像"), texts(rv))
    }
}
