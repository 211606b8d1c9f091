package com.hrm.yyzj

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.hrm.yyzj.AppDriver.latestDialog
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
import com.hrm.yyzj.ui.shop.AddressEditActivity
import com.hrm.yyzj.ui.shop.AddressListActivity
import com.hrm.yyzj.ui.shop.ClassifySortListActivity
import com.hrm.yyzj.ui.shop.MoreClassifyActivity
import com.hrm.yyzj.ui.shop.OrderListActivity
import com.hrm.yyzj.ui.shop.ProductDetailActivity
import com.hrm.yyzj.ui.shop.ScoreActivity
import com.hrm.yyzj.ui.shop.ShopHomeFragment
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

/** The points shop beyond its home: orders, delivery addresses, products and categories, points history (jobs G11, G10, G5, G4, G2). */
@RunWith(RobolectricTestRunner::class)
class ShopTest {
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

    /** Logs in, closes Home's device prompt and waits for the purse that opens the shop. */
    private fun home(): MainActivity {
        val main = LoginFlow.loggedIn() as MainActivity
        waitFor("the device prompt") { ShadowDialog.getShownDialogs().any { it.isShowing && "不再提示" in texts(it.window!!.decorView) } }
        tap(ShadowDialog.getShownDialogs().first { it.isShowing && "不再提示" in texts(it.window!!.decorView) }.window!!.decorView, "不再提示")
        waitFor("the purse") { main.scoreDetailBean != null }
        return main
    }

    /** Lays view out tall enough for every row of its lists. */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 8000)
    }

    /** The texts of the views with id in the rows of rv. */
    private fun column(rv: RecyclerView, id: Int): List<String> {
        layOut(rv)
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    private fun self(main: MainActivity): View {
        tap(main.findViewById(R.id.ll_self))
        return main.supportFragmentManager.fragments.filterIsInstance<SelfFragment>().first().requireView()
    }

    /** Job G11: Self counts the orders to confirm and to receive; its icons open the order list on that status, and each tab lists its orders. */
    @Test
    fun ordersAreListedByStatus() {
        val self = self(home())
        waitFor("the order badges") {
            self.findViewById<TextView>(R.id.tv_confirm_num).text.toString() == "1" && self.findViewById<TextView>(R.id.tv_receive_num).text.toString() == "1"
        }
        tap(self.findViewById(R.id.iv_wait_send))
        val orders = next(self.context as Activity) as OrderListActivity
        val pager = orders.findViewById<ViewPager>(R.id.viewpager)
        fun shown(): OrderListFragment = orders.supportFragmentManager.fragments.filterIsInstance<OrderListFragment>()
            .first { it.requireArguments().getInt(OrderListFragment.TYPE) == pager.currentItem - 1 }
        assertEquals(1, pager.currentItem)
        // The row's binding shows the product name in tv_order_part and the status in tv_price.
        waitFor("the order to confirm") { column(shown().binding.rv, R.id.tv_order_part) == listOf("纯棉浴巾两条装") }
        assertEquals(listOf("待确认"), column(shown().binding.rv, R.id.tv_price))

        tap(orders.findViewById<View>(R.id.magic_indicator), "全部")
        waitFor("every order, newest first") { column(shown().binding.rv, R.id.tv_order_part) == listOf("纯棉浴巾两条装", "五常大米 5kg", "电影兑换券") }
        assertEquals(listOf("x1", "x2", "x1"), column(shown().binding.rv, R.id.tv_product_num))

        tap(orders.findViewById<View>(R.id.magic_indicator), "已取消")
        waitFor("no cancelled order") { "暂无订单" in texts(shown().requireView()) }
    }

    /**
     * Job G2, opened by intent because nothing in the app starts it: the balance, and the movements newest first,
     * the next page once the list's end shows; 去商城 leads to the shop tab.
     */
    @Test
    fun pointsHistoryShowsTheMovementsAPageAtATime() {
        val main = home()
        val score = AppDriver.start(Intent(main, ScoreActivity::class.java))
        val rv = score.rv()
        fun header(id: Int) = rv.findViewById<TextView>(id)?.text?.toString()
        waitFor("the balance") { layOut(rv); header(R.id.tv_total) == "1,280.50" }
        assertEquals(listOf("+2,000.00", "-719.50"), listOf(header(R.id.tv_get), header(R.id.tv_use)))
        waitFor("both pages") { column(rv, R.id.tv4).size == 11 }
        assertTrue(server.log.any { "Flow/wx/Page?pageIndex=2" in it })
        assertEquals(listOf("+500", "+200", "-69.9", "-178", "+200", "-45", "+200", "+200", "+300", "+200", "+200"), column(rv, R.id.tv4))
        assertEquals(listOf("积分发放", "订单消费"), listOf(column(rv, R.id.tv1).first(), column(rv, R.id.tv1)[2]))
        assertEquals("1月福利积分", column(rv, R.id.tv_remark).last())
        tap(AppDriver.viewWithText(rv, "去商城 >")!!)
        val shop = shadowOf(score).nextStartedActivity
        assertEquals(1, shop.getIntExtra("tab", 0))
        AppDriver.deliver(shop)
        assertEquals(1, main.findViewById<ViewPager>(R.id.viewpager).currentItem)
    }

    /** Self → 收货地址: the list, with the default address first. */
    private fun addresses(): AddressListActivity {
        val self = self(home())
        tap(self.findViewById(R.id.ll_address))
        val list = next(self.context as Activity) as AddressListActivity
        waitFor("the addresses") { column(list.rv(), R.id.tv_name).isNotEmpty() }
        return list
    }

    private fun Activity.rv(): RecyclerView = findViewById(R.id.rv)

    /** The row of the list showing text. */
    private fun row(rv: RecyclerView, text: String): View {
        var view = AppDriver.viewWithText(rv, text)!!
        while (view.parent !== rv) view = view.parent as View
        return view
    }

    /** Taps the list row showing name under root; lay lays root out first when it has no window of its own. */
    private fun cell(root: View, name: String, lay: Boolean = true) {
        waitFor(name) { if (lay) layOut(root); AppDriver.viewWithText(root, name) != null }
        var view = AppDriver.viewWithText(root, name)!!
        while (view.parent !is RecyclerView) view = view.parent as View
        tap(view)
    }

    /** Hands the editor's result back to the list, as the system does when the editor finishes. */
    private fun returnResult(edit: Activity, to: Activity) {
        waitFor("the editor to finish") { edit.isFinishing }
        shadowOf(to).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
    }

    /** Job G10: a new address, its region picked level by level, becomes the default; an address is deleted by a long press. */
    @Test
    fun addressesAreAddedAndDeleted() {
        val list = addresses()
        assertEquals(View.VISIBLE, row(list.rv(), "张三").findViewById<View>(R.id.tv_default).visibility)
        tap(list.findViewById(R.id.btn_add))
        val edit = next(list) as AddressEditActivity
        type(edit.binding.etName, "李雷")
        type(edit.binding.etContact, "13900000009")
        tap(edit.binding.etAddress)
        waitFor("the region picker") { edit.supportFragmentManager.findFragmentByTag("address")?.view != null }
        val picker = edit.supportFragmentManager.findFragmentByTag("address") as DialogFragment
        for (name in listOf("江苏省", "南京市", "玄武区", "新街口街道")) cell(picker.requireView(), name, lay = false)
        waitFor("the region") { edit.binding.etAddress.text.toString() == "江苏省南京市玄武区新街口街道" }
        type(edit.binding.etAddressDetail, "中山路18号")
        tap(edit.binding.switchView)
        tap(edit.binding.btnConfirm)
        returnResult(edit, list)
        waitFor("the new address") { column(list.rv(), R.id.tv_name) == listOf("李雷", "张三") }
        assertEquals("江苏省南京市玄武区新街口街道中山路18号", column(list.rv(), R.id.tv_address)[0])
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf("李雷", "张三").map { row(list.rv(), it).findViewById<View>(R.id.tv_default).visibility })

        row(list.rv(), "张三").performLongClick()
        tap(latestDialog()!!.window!!.decorView, "确定")
        waitFor("the deletion") { column(list.rv(), R.id.tv_name) == listOf("李雷") }
        assertTrue(server.state.addresses.none { it.id == "a1" })
    }

    /** The editor checks its fields in turn before it saves; an edit keeps the region; a delete the server refuses shows its reason. */
    @Test
    fun theAddressEditorChecksItsFieldsAndARefusedDeleteIsShown() {
        val list = addresses()
        tap(list.findViewById(R.id.btn_add))
        val add = next(list) as AddressEditActivity
        fun confirmShows(edit: AddressEditActivity, msg: String) {
            tap(edit.binding.btnConfirm)
            assertEquals(msg, toasts().last())
        }
        confirmShows(add, "请填写收货人姓名")
        type(add.binding.etName, "李雷")
        confirmShows(add, "请填写收货人联系方式")
        type(add.binding.etContact, "12900000009")
        confirmShows(add, "手机号格式不合法")
        type(add.binding.etContact, "13900000009")
        confirmShows(add, "请选择省份、城市、区县")
        tap(add.binding.titleBar.back)

        tap(row(list.rv(), "张三").findViewById<View>(R.id.iv_edit))
        val edit = next(list) as AddressEditActivity
        assertEquals("北京市市辖区东城区景山街道", edit.binding.etAddress.text.toString())
        type(edit.binding.etAddressDetail, "")
        confirmShows(edit, "请填写详细街道地址")
        assertFalse(server.log.any { "AddOrUpdate" in it })
        type(edit.binding.etAddressDetail, "景山前街6号")
        tap(edit.binding.btnConfirm)
        returnResult(edit, list)
        waitFor("the edited address") { column(list.rv(), R.id.tv_address) == listOf("北京市市辖区东城区景山街道景山前街6号") }

        // Meanwhile the address is deleted elsewhere.
        server.state.addresses.clear()
        row(list.rv(), "张三").performLongClick()
        tap(latestDialog()!!.window!!.decorView, "确定")
        waitFor("the refusal") { toasts().last() == "地址不存在" }
    }

    /** Opens the shop tab and taps the product tile showing name on its floors. */
    private fun product(main: MainActivity, name: String): ProductDetailActivity {
        tap(main.findViewById(R.id.ll_shop))
        val rv = main.supportFragmentManager.fragments.filterIsInstance<ShopHomeFragment>().first().requireView().findViewById<RecyclerView>(R.id.rv)
        waitFor("the tile $name") { layOut(rv); AppDriver.viewWithText(rv, name) != null }
        var tile = AppDriver.viewWithText(rv, name)!!
        while ((tile.parent as View).id != R.id.rv_inner) tile = tile.parent as View
        tap(tile)
        return next(main) as ProductDetailActivity
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Job G5: a product tile opens its detail: pictures, points price, delivery, description, and the excluded areas. */
    @Test
    fun aProductShowsItsDetail() {
        val detail = product(home(), "蓝牙耳机")
        waitFor("the detail") { detail.text(R.id.tv_product_name) == "蓝牙耳机" }
        assertTrue(detail.text(R.id.tv_score).startsWith("399"))
        assertEquals("立即兑换", detail.text(R.id.btn_commit))
        assertTrue(detail.findViewById<View>(R.id.btn_commit).isEnabled)
        assertEquals("快递包邮", detail.text(R.id.tv_express))
        assertEquals(listOf("/img/earphones.png", "/img/earphones-2.png"), detail.datasBanner.map { java.net.URI(it).path })
        // Under Robolectric the X5 view holds a system WebView, which keeps the HTML it was given.
        val web = detail.findViewById<com.tencent.smtt.sdk.WebView>(R.id.mWebView).view as android.webkit.WebView
        assertTrue("蓝牙5.3，续航30小时。" in shadowOf(web).lastLoadDataWithBaseURL.data)
        tap(detail.findViewById<View>(R.id.tv_express))
        assertTrue(texts(latestDialog()!!.window!!.decorView).containsAll(listOf("不送地区", "新疆、西藏")))
    }

    /** A product taken off the shelf says so; one out of stock can't be exchanged, physical or card. */
    @Test
    fun productsOffTheShelfOrOutOfStockCannotBeExchanged() {
        val main = home()
        server.state.product("SCP005")!!.offShelf = true
        server.state.product("SCP004")!!.storage = 0
        server.state.product("KCP002")!!.storage = 0
        val off = product(main, "蓝牙耳机")
        waitFor("the off-shelf page") { off.text(R.id.tv_title) == "商品已下架" }
        assertEquals(View.GONE, off.findViewById<View>(R.id.btn_commit).visibility)
        tap(off.findViewById<View>(R.id.back))
        for (name in listOf("不锈钢保温杯", "咖啡电子券")) {
            val out = product(main, name)
            waitFor("$name out of stock") { out.text(R.id.btn_commit) == "暂时缺货" }
            assertFalse(out.findViewById<View>(R.id.btn_commit).isEnabled)
            tap(out.findViewById<View>(R.id.back))
        }
    }

    /** Job G4: 更多分类 lists the categories and their children; a child opens its products, sorted by points or by newest. */
    @Test
    fun categoriesListTheirProductsSorted() {
        val main = home()
        tap(main.findViewById(R.id.ll_shop))
        // The grid is tapped once the shop home has all its answers, as the user sees it settled.
        AppDriver.settle(server)
        cell(main.supportFragmentManager.fragments.filterIsInstance<ShopHomeFragment>().first().requireView(), "更多分类")
        val more = next(main) as MoreClassifyActivity
        waitFor("the categories") { column(more.rv(), R.id.tv_name) == listOf("粮油米面", "休闲零食") }
        assertEquals(listOf("食品饮料", "家居日用", "数码电器", "卡券充值"), column(more.findViewById(R.id.rv_classify), R.id.tv_name))
        cell(more.findViewById(R.id.rv_classify), "家居日用")
        waitFor("the children of 家居日用") { column(more.rv(), R.id.tv_name) == listOf("生活日用") }
        cell(more.rv(), "生活日用")
        val sorted = next(more) as ClassifySortListActivity
        assertEquals("家居日用", sorted.text(R.id.tv_title))
        val rv = sorted.fragments[0].requireView().findViewById<RecyclerView>(R.id.rv)
        // The list asks for its next page once its end shows; it has settled when that page came back empty and the
        // load-more row is gone (a sort tapped while a page is still coming would mix the two answers).
        fun shows(vararg names: String) = column(rv, R.id.tv_product_name) == names.toList() && rv.adapter!!.itemCount == names.size
        waitFor("the products") { shows("纯棉浴巾两条装", "不锈钢保温杯") }
        tap(sorted.findViewById<View>(R.id.ll_price))
        waitFor("most points first") { shows("不锈钢保温杯", "纯棉浴巾两条装") }
        tap(sorted.findViewById<View>(R.id.ll_price))
        waitFor("fewest points first") { shows("纯棉浴巾两条装", "不锈钢保温杯") }
        tap(sorted.findViewById<View>(R.id.ll_new))
        waitFor("newest first") { shows("不锈钢保温杯", "纯棉浴巾两条装") }
        assertTrue(server.log.any { "wx_products" in it && "sort=" + java.net.URLEncoder.encode("上新减序", "UTF-8") in it })
    }

    /** A category of the shop's grid lists its products on one page; with nothing on sale it shows 暂无商品. */
    @Test
    fun aGridCategoryWithNothingOnSaleShowsNoProduct() {
        server.state.product("SCP005")!!.offShelf = true
        val main = home()
        tap(main.findViewById(R.id.ll_shop))
        // The grid is tapped once the shop home has all its answers, as the user sees it settled.
        AppDriver.settle(server)
        cell(main.supportFragmentManager.fragments.filterIsInstance<ShopHomeFragment>().first().requireView(), "数码电器")
        val list = next(main) as ClassifySortListActivity
        assertEquals(View.GONE, list.findViewById<View>(R.id.magic).visibility)
        val rv = list.fragments[0].requireView().findViewById<RecyclerView>(R.id.rv)
        waitFor("the empty list") { column(rv, R.id.tv_product_name).isEmpty() && "暂无商品" in texts(rv) }
        assertTrue(server.log.any { "yd_products_list/PBQ003" in it })
    }
}
