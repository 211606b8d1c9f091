package com.hrm.yyzj

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hrm.yyzj.AppDriver.latestDialog
import com.hrm.yyzj.AppDriver.next
import com.hrm.yyzj.AppDriver.payWith
import com.hrm.yyzj.AppDriver.startServer
import com.hrm.yyzj.AppDriver.tap
import com.hrm.yyzj.AppDriver.texts
import com.hrm.yyzj.AppDriver.toasts
import com.hrm.yyzj.AppDriver.waitFor
import com.hrm.yyzj.server.StandInServer
import com.hrm.yyzj.ui.home.MainActivity
import com.hrm.yyzj.ui.shop.OrderDetailActivity
import com.hrm.yyzj.ui.shop.OrderPaySuccessActivity
import com.hrm.yyzj.ui.shop.OrderWriteActivity
import com.hrm.yyzj.ui.shop.ProductDetailActivity
import com.hrm.yyzj.ui.shop.ShopHomeFragment
import com.hrm.yyzj.ui.shop.pay.PayPermissionActivity
import com.hrm.yyzj.ui.shop.pay.PayRemainScoreActivity
import com.hrm.yyzj.ui.view.JsHandler
import com.hrm.yyzj.ui.view.PayKeyBroadDialog
import com.hrm.yyzj.ui.view.X5FywWebView
import com.hrm.yyzj.ui.web.WebActivity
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
import org.robolectric.shadows.ShadowDialog

/** Ordering in the shop and paying at the cashier with the payment password (jobs G6, G7, G8, G9), a partner's order and service (G15). */
@RunWith(RobolectricTestRunner::class)
class PayTest {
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

    private val employee get() = server.state.employee("13800000001")!!
    private val purse get() = server.state.purses.first { it.employeeId == "e1" }
    private val coffee get() = server.state.product("KCP002")!!

    /** Lays view out tall enough for every row of its lists. */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 8000)
    }

    /** Taps 查看订单 on the pay-success page and opens the order's detail it asks for. */
    private fun orderDetail(success: OrderPaySuccessActivity): OrderDetailActivity {
        tap(success.findViewById(R.id.btn_see_order))
        val started = generateSequence { shadowOf(success).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        return AppDriver.start(started.single { it.component?.className == OrderDetailActivity::class.java.name }) as OrderDetailActivity
    }

    /** Logs in, closes Home's device prompt, opens the shop tab and the detail of the product tile showing name. */
    private fun product(name: String): ProductDetailActivity {
        val main = LoginFlow.loggedIn() as MainActivity
        waitFor("the device prompt") { ShadowDialog.getShownDialogs().any { it.isShowing && "不再提示" in texts(it.window!!.decorView) } }
        tap(ShadowDialog.getShownDialogs().first { it.isShowing && "不再提示" in texts(it.window!!.decorView) }.window!!.decorView, "不再提示")
        waitFor("the purse") { main.scoreDetailBean != null }
        tap(main.findViewById(R.id.ll_shop))
        val rv = main.supportFragmentManager.fragments.filterIsInstance<ShopHomeFragment>().first().requireView().findViewById<RecyclerView>(R.id.rv)
        waitFor("the tile $name") { layOut(rv); AppDriver.viewWithText(rv, name) != null }
        var tile = AppDriver.viewWithText(rv, name)!!
        while ((tile.parent as View).id != R.id.rv_inner) tile = tile.parent as View
        tap(tile)
        val detail = next(main) as ProductDetailActivity
        waitFor("the detail") { detail.findViewById<TextView>(R.id.btn_commit).let { it.isEnabled && it.text.toString() == "立即兑换" } }
        return detail
    }

    /** Redeems count of the coffee voucher: the cashier once it shows the balance. */
    private fun cashier(count: Int = 1): PayRemainScoreActivity {
        val detail = product("咖啡电子券")
        repeat(count - 1) { tap(detail.findViewById(R.id.tv_add)) }
        tap(detail.findViewById(R.id.btn_commit))
        val pay = next(detail) as PayRemainScoreActivity
        waitFor("the balance") { pay.text(R.id.tv_score_remain).isNotEmpty() }
        return pay
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun shownDialog(text: String): Dialog {
        waitFor("the dialog \"$text\"") { latestDialog()?.isShowing == true && text in texts(latestDialog()!!.window!!.decorView) }
        return latestDialog()!!
    }

    /** Job G6: two coffee vouchers are ordered, paid with the password, and the pay-success page leads to the order and its two cards. */
    @Test
    fun aVoucherIsRedeemedAndPaid() {
        val pay = cashier(2)
        assertEquals("收银台", pay.text(R.id.tv_title))
        assertEquals("60.00", pay.text(R.id.tv_need_score))
        val order = server.state.orders.single { it.state == "待付款" }
        assertEquals(listOf("KCP002", "2"), listOf(order.productCode, order.quantity.toString()))
        assertEquals(298, coffee.storage)

        payWith(pay, "135790")
        val success = next(pay) as OrderPaySuccessActivity
        assertEquals("已完成", order.state)
        assertEquals(1220.5, purse.balance, 0.001)
        assertEquals(779.5, purse.consumed, 0.001)
        val detail = orderDetail(success)
        assertEquals(order.code, detail.intent.getStringExtra("id"))
        val cards = order.cards!!.map { it.cardCode }
        assertEquals(listOf(order.code + "01", order.code + "02"), cards)
        val box = detail.findViewById<RecyclerView>(R.id.rv_card)
        waitFor("the cards") { layOut(box); texts(box).containsAll(cards + order.cards!!.map { it.cardSecret }) }
    }

    /** A voucher sold out while its detail is open is refused with the stock left, and the detail reloads as out of stock. */
    @Test
    fun aVoucherSoldOutMeanwhileIsRefused() {
        val detail = product("咖啡电子券")
        coffee.storage = 0
        tap(detail.findViewById(R.id.btn_commit))
        waitFor("the refusal") { toasts().lastOrNull() == "库存不足，仅剩0份" }
        waitFor("the reloaded detail") { detail.text(R.id.btn_commit) == "暂时缺货" }
        assertTrue(server.state.orders.none { it.productCode == "KCP002" })
    }

    /**
     * Job G8: a wrong password shows the tries left and 重试 opens the keypad again; back asks first; points spent
     * meanwhile turn the cashier to 积分不足, which leaves it, cancelling the order and freeing its stock.
     */
    @Test
    fun theCashierRefusesAWrongPasswordAndTooFewPointsAndLeavingCancels() {
        val pay = cashier()
        val order = server.state.orders.single { it.state == "待付款" }
        payWith(pay, "111111")
        tap(shownDialog("支付密码错误，还可输入4次").window!!.decorView, "重试")
        waitFor("the keypad again") { (latestDialog() as? PayKeyBroadDialog)?.isShowing == true }
        tap(latestDialog()!!.window!!.decorView, "取消")
        pay.onBackPressed()
        tap(shownDialog("确认要放弃付款？").window!!.decorView, "继续付款")
        assertEquals("待付款", order.state)

        purse.balance = 10.0
        payWith(pay, "135790")
        waitFor("the refusal") { toasts().lastOrNull() == "积分不足" }
        waitFor("the reloaded balance") { pay.findViewById<View>(R.id.tv_commit_disable).visibility == View.VISIBLE }
        assertEquals(View.GONE, pay.findViewById<View>(R.id.tv_commit).visibility)
        assertEquals(299, coffee.storage)
        tap(pay.findViewById(R.id.tv_commit_disable))
        waitFor("the cashier to close") { pay.isFinishing }
        assertEquals("已取消", order.state)
        assertEquals(300, coffee.storage)
        assertEquals(10.0, purse.balance, 0.001)
    }

    /** The cashier counts ten minutes down; then it says so and cancels the order as overtime. */
    @Test
    fun theCashierTimesOutAfterTenMinutes() {
        val pay = cashier()
        AppDriver.idle(11 * 60 * 1000L)
        assertEquals("剩余支付时间 00:00", pay.text(R.id.tv_time))
        tap(shownDialog("支付超时，请重新下单").window!!.decorView, "我知道了")
        waitFor("the cashier to close") { pay.isFinishing }
        assertTrue(server.log.any { "overtime/" in it })
        assertEquals("已取消", server.state.orders.single { it.productCode == "KCP002" }.state)
    }

    /** Five wrong passwords lock payment; 忘记密码 leads through the SMS code to a new password, which then pays. */
    @Test
    fun fiveWrongPasswordsLockPaymentUntilItIsReset() {
        employee.payFails = 4
        val pay = cashier()
        payWith(pay, "111111")
        tap(shownDialog("支付密码已锁定，请找回密码").window!!.decorView, "忘记密码")
        val identify = next(pay)
        resetPassword(identify, "246802")
        assertEquals(0, employee.payFails)
        payWith(pay, "246802")
        next(pay) as OrderPaySuccessActivity
    }

    /** Job G9: without a payment password the cashier asks for the SMS code, then for the new password twice. */
    @Test
    fun aFirstPaymentPasswordIsSetFromTheCashier() {
        employee.payPassword = null
        val pay = cashier()
        tap(pay.findViewById(R.id.tv_commit))
        resetPassword(next(pay), "246802")
        assertEquals("246802", employee.payPassword)
    }

    /**
     * Job G7: a physical good is ordered in the quantity dialog to the default address with a note, once the statement
     * is agreed to, then paid; the order keeps both, and its detail shows the address.
     */
    @Test
    fun aGoodIsOrderedForDeliveryAndPaid() {
        // Only two are left, and both can be had.
        server.state.product("SCP001")!!.storage = 2
        val detail = product("五常大米 5kg")
        tap(detail.findViewById(R.id.btn_commit))
        waitFor("the quantity dialog") { latestDialog()?.isShowing == true && "数量" in texts(latestDialog()!!.window!!.decorView) }
        val dialog = latestDialog()!!.window!!.decorView
        tap(dialog.findViewById(R.id.tv_add))
        tap(dialog, "确定")
        val write = next(detail) as OrderWriteActivity
        assertEquals("张三", write.text(R.id.tv_name))
        AppDriver.type(write.findViewById(R.id.et_msg), "放门卫室")
        tap(write.findViewById(R.id.btn_confirm))
        assertEquals("请阅读并勾选示例商城售后服务声明", toasts().last())
        tap(write.findViewById(R.id.fl_select))
        tap(write.findViewById(R.id.btn_confirm))
        val pay = next(write) as PayRemainScoreActivity
        assertEquals("178.00", pay.text(R.id.tv_need_score))
        val order = server.state.orders.single { it.state == "待付款" }
        assertEquals(listOf("SCP001", "2"), listOf(order.productCode, order.quantity.toString()))
        waitFor("the balance") { pay.text(R.id.tv_score_remain).isNotEmpty() }
        payWith(pay, "135790")
        val success = next(pay) as OrderPaySuccessActivity
        assertEquals("待确认", order.state)
        assertEquals(1102.5, purse.balance, 0.001)
        assertEquals(listOf("张三", "13800000001", "景山前街4号", "放门卫室"), order.receiver!!.let { listOf(it.name, it.phone, it.detailAddress, order.remark) })
        val shown = orderDetail(success)
        waitFor("the address") { shown.text(R.id.tv_address) == "北京市市辖区东城区景山街道景山前街4号" }
    }

    /** Job G7 for a cake: the order form needs a delivery slot, offers the slots the server works out, and the order keeps the one chosen. */
    @Test
    fun aCakeIsOrderedForADeliverySlot() {
        val detail = product("鲜奶生日蛋糕 6寸")
        tap(detail.findViewById(R.id.btn_commit))
        tap(shownDialog("数量").window!!.decorView, "确定")
        val write = next(detail) as OrderWriteActivity
        tap(write.findViewById(R.id.fl_select))
        tap(write.findViewById(R.id.btn_confirm))
        assertEquals("请选择预计送达时间", toasts().last())
        tap(write.findViewById(R.id.ll_time))
        tap(shownDialog("选择预计送达时间").findViewById(R.id.btn_save))
        val shown = write.text(R.id.tv_express_time)
        tap(write.findViewById(R.id.btn_confirm))
        next(write) as PayRemainScoreActivity
        val slot = server.state.orders.single { it.state == "待付款" }.delivery!!
        assertEquals("${slot.sendDate} ${slot.startTime}-${slot.endTime}", shown)
        val start = java.time.LocalDateTime.parse("${slot.sendDate}T${slot.startTime}")
        assertTrue(start.isAfter(java.time.LocalDateTime.now().plusHours(3).minusMinutes(5)))
    }

    /**
     * Job G15, the permission page opened by intent because nothing in the app starts it: confirming stores the service
     * for the employee and opens the partner's page, whose script hands its order to the cashier, where the password pays it.
     */
    @Test
    fun aPartnerServiceIsAuthorisedAndItsOrderPaid() {
        val main = LoginFlow.loggedIn()
        waitFor("the employee's record") { userBean != null }
        val permission = AppDriver.start(Intent(main, PayPermissionActivity::class.java).putExtra("title", "合作商城")
            .putExtra("logo", "${server.url}/img/partner.png").putExtra("url", "https://mall.partner.example/")
            .putExtra("json", """[{"Title":"获取你的姓名和手机号","Content":"用于商城下单和配送"}]"""))
        assertTrue(texts(permission).containsAll(listOf("服务内容由合作商城提供，请确认授权以下信息：", "获取你的姓名和手机号")))
        tap(permission.findViewById(R.id.btn_confirm))
        assertEquals(listOf("张三" to "合作商城"), payPermission.map { it.realName to it.ads })
        val page = next(permission) as WebActivity
        assertEquals("https://mall.partner.example/", page.intent.getStringExtra("url"))
        // X5 pages don't run here: the page's call of fyw.unionPay(uid, orderId, orderAmt, extra) is made on the bridge the app registered.
        fun find(v: View): X5FywWebView? = v as? X5FywWebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val web = find(page.window.decorView)!!.view as android.webkit.WebView
        (shadowOf(web).getJavascriptInterface("fyw") as JsHandler).unionPay("e1", "PT202406150001", "88", "")
        val pay = next(page) as PayRemainScoreActivity
        waitFor("the balance") { pay.text(R.id.tv_score_remain).isNotEmpty() }
        payWith(pay, "135790")
        val done = next(pay) as OrderPaySuccessActivity
        assertEquals("完成", done.text(R.id.btn_see_order))
        assertTrue(server.state.partnerOrders.single().paidTime != null)
        assertEquals(1192.5, purse.balance, 0.001)
    }

    /** On the identity screen: sends the SMS code and types it; on the password screen: a mismatch first, then pwd twice. */
    private fun resetPassword(identify: Activity, pwd: String) {
        assertTrue("身份验证" in texts(identify))
        tap(identify.findViewById(R.id.btn_code))
        waitFor("the SMS code") { server.state.smsCodes[employee.phone] != null }
        val code = server.state.smsCodes[employee.phone]!!
        val boxes = listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6).map { identify.findViewById<EditText>(it) }
        boxes.forEachIndexed { i, box -> box.requestFocus(); AppDriver.type(box, code[i].toString()) }
        val set = next(identify)
        AppDriver.type(set.findViewById(R.id.et_pwd), pwd)
        AppDriver.type(set.findViewById(R.id.et_pwd_again), "123")
        tap(set.findViewById(R.id.tv_enter))
        assertEquals("密码为6位数字", toasts().last())
        AppDriver.type(set.findViewById(R.id.et_pwd_again), "135791")
        tap(set.findViewById(R.id.tv_enter))
        assertEquals("两次输入的新密码不一致，请重新输入", toasts().last())
        AppDriver.type(set.findViewById(R.id.et_pwd), pwd)
        AppDriver.type(set.findViewById(R.id.et_pwd_again), pwd)
        tap(set.findViewById(R.id.tv_enter))
        waitFor("设置成功") { toasts().lastOrNull() == "设置成功" && set.isFinishing }
    }
}
