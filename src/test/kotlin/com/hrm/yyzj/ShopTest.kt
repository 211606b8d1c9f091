package com.hrm.yyzj

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.hrm.yyzj.AppDriver.next
import com.hrm.yyzj.AppDriver.startServer
import com.hrm.yyzj.AppDriver.tap
import com.hrm.yyzj.AppDriver.texts
import com.hrm.yyzj.AppDriver.waitFor
import com.hrm.yyzj.server.StandInServer
import com.hrm.yyzj.ui.fragment.OrderListFragment
import com.hrm.yyzj.ui.fragment.SelfFragment
import com.hrm.yyzj.ui.home.MainActivity
import com.hrm.yyzj.ui.shop.OrderListActivity
import com.tencent.map.geolocation.TencentLocationManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The points shop beyond its home: orders, addresses, products, categories and the points history (jobs G11, G10, G5, G4, G2). */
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
    fun tearDown() {
        server.stop()
        AppDriver.resetRouter()
    }

    /** Logs in, closes Home's device prompt and waits for the purse that opens the shop. */
    private fun home(): MainActivity {
        val main = LoginFlow.loggedIn() as MainActivity
        waitFor("the device prompt") { ShadowDialog.getShownDialogs().any { it.isShowing && "不再提示" in texts(it.window!!.decorView) } }
        tap(ShadowDialog.getShownDialogs().first { it.isShowing && "不再提示" in texts(it.window!!.decorView) }.window!!.decorView, "不再提示")
        waitFor("the purse") { main.scoreDetailBean != null }
        return main
    }

    /** Lays the list out tall enough for every row and returns the texts of the rows' views with id. */
    private fun column(rv: RecyclerView, id: Int): List<String> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 8000)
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
}
