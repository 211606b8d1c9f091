package com.hrm.yyzj

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.hrm.yyzj.AppDriver.next
import com.hrm.yyzj.AppDriver.startServer
import com.hrm.yyzj.AppDriver.tap
import com.hrm.yyzj.AppDriver.texts
import com.hrm.yyzj.AppDriver.toasts
import com.hrm.yyzj.AppDriver.type
import com.hrm.yyzj.AppDriver.waitFor
import com.hrm.yyzj.server.StandInServer
import com.hrm.yyzj.ui.fragment.OrderListFragment
import com.hrm.yyzj.ui.fragment.SelfFragment
import com.hrm.yyzj.ui.home.MainActivity
import com.hrm.yyzj.ui.person.SuggestActivity
import com.hrm.yyzj.ui.person.SuggestSuccessActivity
import com.hrm.yyzj.ui.shop.AddressEditActivity
import com.hrm.yyzj.ui.shop.OrderDetailActivity
import com.hrm.yyzj.ui.shop.OrderExpressActivity
import com.hrm.yyzj.ui.shop.OrderListActivity
import com.hrm.yyzj.ui.shop.ShopRechargeActivity
import com.hrm.yyzj.ui.shop.ShopRechargeHistoryActivity
import com.hrm.yyzj.ui.shop.ShopRechargeResultActivity
import com.hrm.yyzj.ui.shop.pay.PayRemainScoreActivity
import com.hrm.yyzj.ui.web.WebActivity
import com.hrm.yyzj.ui.fragment.RechargeListFragment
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
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowDialog

/** One shop order: its detail, cards and tracking, and its delivery address (jobs G12, G13); a phone top-up (G14); feedback (H6). */
@RunWith(RobolectricTestRunner::class)
class OrderTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startServer()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        TencentLocationManager.clearPosition()
    }

    @After
    fun tearDown() = AppDriver.finish(server)

    /** Lays view out tall enough for every row of its lists. */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 8000)
    }

    /** Logs in, closes Home's device prompt, and opens Self → 待确认 and then the list's 全部 tab. */
    private fun orders(): Pair<OrderListActivity, RecyclerView> {
        val main = LoginFlow.loggedIn() as MainActivity
        waitFor("the device prompt") { ShadowDialog.getShownDialogs().any { it.isShowing && "不再提示" in texts(it.window!!.decorView) } }
        tap(ShadowDialog.getShownDialogs().first { it.isShowing && "不再提示" in texts(it.window!!.decorView) }.window!!.decorView, "不再提示")
        tap(main.findViewById(R.id.ll_self))
        val self = main.supportFragmentManager.fragments.filterIsInstance<SelfFragment>().first().requireView()
        tap(self.findViewById(R.id.iv_wait_send))
        val orders = next(main) as OrderListActivity
        tap(orders.findViewById<View>(R.id.magic_indicator), "全部")
        val pager = orders.findViewById<ViewPager>(R.id.viewpager)
        val rv = orders.supportFragmentManager.fragments.filterIsInstance<OrderListFragment>()
            .first { it.requireArguments().getInt(OrderListFragment.TYPE) == pager.currentItem - 1 }.binding.rv
        waitFor("every order") { layOut(rv); rv.childCount == 3 }
        return orders to rv
    }

    /** The row of the list showing text. */
    private fun row(rv: RecyclerView, text: String): View {
        layOut(rv)
        var view = AppDriver.viewWithText(rv, text)!!
        while (view.parent !== rv) view = view.parent as View
        return view
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun detail(orders: Activity, rv: RecyclerView, name: String): OrderDetailActivity {
        tap(row(rv, name))
        val detail = next(orders) as OrderDetailActivity
        waitFor("the detail of $name") { detail.text(R.id.tv_product_name_real) == name || detail.text(R.id.tv_product_card_name) == name }
        return detail
    }

    /** Job G12: a card order shows its codes and opens its link; a shipped order shows where it goes and its tracking; numbers are copied. */
    @Test
    fun anOrderShowsItsCardsAndTracking() {
        val (orders, rv) = orders()
        val card = detail(orders, rv, "电影兑换券")
        assertTrue("O202405020003" in texts(card))
        val cards = card.findViewById<RecyclerView>(R.id.rv_card)
        layOut(cards)
        assertTrue(texts(cards).containsAll(listOf("CARD0001", "SECRET01", "2024-12-31 23:59:59", "短链：", "https://t.example/c/2", "SECRET02")))
        tap(AppDriver.viewWithText(cards, "https://t.example/c/2")!!)
        val link = next(card)
        assertEquals(WebActivity::class.java, link.javaClass)
        assertEquals(listOf("兑换详情", "https://t.example/c/2"), listOf(link.intent.getStringExtra("title"), link.intent.getStringExtra("url")))
        tap(card.findViewById(R.id.tv_copy_num))
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("O202405020003", clip.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("订单号复制成功", toasts().last())

        val goods = detail(orders, rv, "五常大米 5kg")
        assertEquals("张三  13800000001", goods.text(R.id.tv_name))
        assertEquals("北京市市辖区东城区景山街道景山前街4号", goods.text(R.id.tv_address))
        assertEquals(listOf("顺丰速运", "SF1234567890", "快件已签收"), listOf(goods.text(R.id.tv_express_name), goods.text(R.id.tv_express_num), goods.text(R.id.tvExpress)))
        tap(goods.findViewById(R.id.clExpress))
        val express = next(goods) as OrderExpressActivity
        val steps = express.findViewById<RecyclerView>(R.id.rv_express)
        layOut(steps)
        val shown = texts(steps)
        assertTrue(shown.indexOf("快件已签收") in 0 until shown.indexOf("北京转运中心已揽收"))
    }

    /** Taps 修改地址 on the order row showing name and returns the editor it opens. */
    private fun editAddress(orders: Activity, rv: RecyclerView, name: String): AddressEditActivity {
        tap(row(rv, name).findViewById(R.id.tv_fix_address))
        val edit = next(orders) as AddressEditActivity
        assertEquals("北京市市辖区东城区景山街道", edit.binding.etAddress.text.toString())
        assertEquals("张三", edit.binding.etName.text.toString())
        return edit
    }

    /** Job G13: an order still to be confirmed is sent to an edited address, which its detail then shows. */
    @Test
    fun anOrderIsSentToAnEditedAddress() {
        val (orders, rv) = orders()
        val edit = editAddress(orders, rv, "纯棉浴巾两条装")
        type(edit.binding.etAddressDetail, "景山前街6号")
        tap(edit.binding.btnConfirm)
        waitFor("the change") { edit.isFinishing }
        assertEquals("修改成功", toasts().last())
        val detail = detail(orders, rv, "纯棉浴巾两条装")
        assertEquals("北京市市辖区东城区景山街道景山前街6号", detail.text(R.id.tv_address))
    }

    /** An order already shipped keeps its address: the server refuses and the editor says so. */
    @Test
    fun aShippedOrderKeepsItsAddress() {
        val (orders, rv) = orders()
        val edit = editAddress(orders, rv, "五常大米 5kg")
        type(edit.binding.etAddressDetail, "景山前街6号")
        tap(edit.binding.btnConfirm)
        waitFor("the refusal") { edit.isFinishing }
        assertEquals("修改失败", toasts().last())
        assertEquals("景山前街4号", server.state.orders.first { it.code == "O202405200002" }.receiver!!.detailAddress)
    }

    /** The feedback form, opened by intent because nothing in the app starts it, once Home has stored the employee. */
    private fun feedbackForm(): SuggestActivity {
        val main = LoginFlow.loggedIn()
        LoginFlow.homeLoaded(main)
        return AppDriver.start(Intent(main, SuggestActivity::class.java)) as SuggestActivity
    }

    /** Job H6: feedback with a category, a text and a gallery picture reaches the server with the sender and company; 继续反馈 clears the form. */
    @Test
    fun feedbackIsSentWithAPicture() {
        val form = feedbackForm()
        tap(form.findViewById(R.id.tv_two))
        type(form.findViewById(R.id.et_suggest), "订单页面打不开")
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val rv = form.findViewById<RecyclerView>(R.id.rv)
        layOut(rv)
        tap(rv.getChildAt(0))
        val pick = shadowOf(form).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picture = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "shot.png")
        picture.writeBytes(java.net.URL("${server.url}/img/shot.png").readBytes())
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitFor("the picture") { layOut(rv); rv.childCount == 2 }
        tap(form.findViewById(R.id.btn_commit))
        val success = next(form) as SuggestSuccessActivity
        val sent = server.state.feedbacks.single()
        assertEquals(listOf("1", "订单页面打不开", "1"), listOf(sent.feedbackType.toString(), sent.content, sent.files.size.toString()))
        assertEquals(listOf("张三", "c1", "110101199001011234"), listOf(sent.name, sent.companyId, sent.idCard))
        tap(success.findViewById(R.id.tv_continue))
        assertTrue(success.isFinishing)
        shadowOf(form).receiveResult(Intent(form, SuggestSuccessActivity::class.java), shadowOf(success).resultCode, shadowOf(success).resultIntent)
        assertEquals("", form.findViewById<EditText>(R.id.et_suggest).text.toString())
        assertTrue(!form.isFinishing)

        // A picture that can't be resized is attached as picked: neither removing it nor leaving the form deletes the user's file.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val broken = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "broken.jpg").apply { writeText("not a picture") }
        fun pickBroken() {
            layOut(rv)
            tap(rv.getChildAt(0))
            shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(broken)))
            waitFor("the picked file") { layOut(rv); rv.childCount == 2 }
        }
        pickBroken()
        tap(rv.getChildAt(0).findViewById(R.id.iv_del))
        assertTrue(broken.exists())
        pickBroken()
        AppDriver.closeAll()
        assertTrue(broken.exists())
    }

    /** The form needs a category first, then a text, before anything is sent. */
    @Test
    fun feedbackNeedsACategoryAndAText() {
        val form = feedbackForm()
        tap(form.findViewById(R.id.btn_commit))
        assertEquals("请选择遇到问题的分类", toasts().last())
        tap(form.findViewById(R.id.tv_three))
        type(form.findViewById(R.id.et_suggest), "   ")
        tap(form.findViewById(R.id.btn_commit))
        assertEquals("请描述您遇到的问题", toasts().last())
        assertTrue(server.state.feedbacks.isEmpty() && server.log.none { "Feedback" in it })
    }

    /**
     * The top-up centre, opened by intent because nothing in the app starts it, on its first product (手机话费, 50
     * chosen), once Home has stored the employee's record, where the page keeps the accounts topped up.
     */
    private fun topUp(): Pair<ShopRechargeActivity, View> {
        val main = LoginFlow.loggedIn()
        waitFor("the employee's record") { userBean != null }
        val recharge = AppDriver.start(Intent(main, ShopRechargeActivity::class.java)) as ShopRechargeActivity
        waitFor("the first product") { (recharge.fragments.firstOrNull() as? RechargeListFragment)?.totalMoney == 50 }
        return recharge to recharge.fragments[0].requireView()
    }

    /** Chooses 100 for the phone 13900000009 on the top-up page and confirms: the cashier, once it shows the balance. */
    private fun topUpCashier(recharge: ShopRechargeActivity, page: View): PayRemainScoreActivity {
        val amounts = page.findViewById<RecyclerView>(R.id.rv)
        layOut(amounts)
        tap(amounts.getChildAt(1))
        type(page.findViewById(R.id.et_name), "13900000009")
        tap(page.findViewById(R.id.btn_confirm))
        val cashier = next(recharge) as PayRemainScoreActivity
        assertTrue(cashier.text(R.id.tv_need_score).startsWith("100"))
        waitFor("the balance") { cashier.text(R.id.tv_score_remain).isNotEmpty() }
        return cashier
    }

    private val purse get() = server.state.purses.first { it.employeeId == "e1" }

    /**
     * Job G14: a phone number and 100 go to the cashier, the password pays the points, the result page waits until
     * the top-up has arrived, and the top-up history lists it.
     */
    @Test
    fun aPhoneIsToppedUp() {
        val (recharge, page) = topUp()
        val cashier = topUpCashier(recharge, page)
        AppDriver.payWith(cashier, "135790")
        val result = next(cashier) as ShopRechargeResultActivity
        assertEquals("努力充值中(5s)", result.text(R.id.tv_result))
        waitFor("the top-up to arrive") { result.text(R.id.tv_result) == "充值成功" }
        assertTrue(server.log.any { "PropertyCredit/order_state/" in it })
        assertEquals("支付积分：100.00", result.text(R.id.tv_pay_score))
        val topUp = server.state.recharges.single()
        assertEquals(listOf("13900000009", "手机话费"), listOf(topUp.account, topUp.product))
        assertEquals(1180.5, purse.balance, 0.001)

        tap(result.findViewById(R.id.tv_home))
        tap(recharge.findViewById(R.id.iv_right))
        val history = next(recharge) as ShopRechargeHistoryActivity
        val rows = history.findViewById<RecyclerView>(R.id.rv)
        waitFor("the top-up in the history") { layOut(rows); "订单号：${topUp.orderNo}" in texts(rows) }
        assertTrue(texts(rows).containsAll(listOf("手机话费", "100", "充值账号：13900000009", "充值成功")))
    }

    /** A wrong payment password refuses the top-up with the tries left, and no points are taken. */
    @Test
    fun aTopUpWithAWrongPasswordIsRefused() {
        val (recharge, page) = topUp()
        val cashier = topUpCashier(recharge, page)
        AppDriver.payWith(cashier, "111111")
        waitFor("the refusal") { AppDriver.latestDialog()?.isShowing == true && "支付密码错误，还可输入4次" in texts(AppDriver.latestDialog()!!.window!!.decorView) }
        assertTrue(server.state.recharges.isEmpty())
        assertEquals(1280.5, purse.balance, 0.001)
    }

    /** The top-up needs an amount from 1 to 1000 and a real phone number before the cashier opens. */
    @Test
    fun aTopUpChecksTheAmountAndThePhone() {
        val (recharge, page) = topUp()
        fun confirmShows(msg: String) {
            tap(page.findViewById(R.id.btn_confirm))
            assertEquals(msg, toasts().last())
        }
        type(page.findViewById(R.id.et_name), "1390000")
        confirmShows("请输入正确的手机号")
        val amounts = page.findViewById<RecyclerView>(R.id.rv)
        layOut(amounts)
        tap(amounts.getChildAt(2))
        waitFor("the custom amount box") { layOut(amounts); amounts.getChildAt(2).findViewById<View>(R.id.et).visibility == View.VISIBLE }
        val custom = amounts.getChildAt(2).findViewById<EditText>(R.id.et)
        type(custom, "")
        confirmShows("充值金额需大于0")
        type(custom, "1001")
        confirmShows("最大金额不超过1000")
        assertTrue(generateSequence { shadowOf(recharge).nextStartedActivity }.none { it.component?.className == PayRemainScoreActivity::class.java.name })
    }
}
