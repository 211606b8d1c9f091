package com.hrm.yyzj

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.hrm.yyzj.AppDriver.startServer
import com.hrm.yyzj.AppDriver.tap
import com.hrm.yyzj.AppDriver.toasts
import com.hrm.yyzj.AppDriver.waitFor
import com.hrm.yyzj.server.StandInServer
import com.hrm.yyzj.ui.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen after logging in: its tabs and what they show from the server. */
@RunWith(RobolectricTestRunner::class)
class MainTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() {
        server.stop()
        AppDriver.resetRouter()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun currentTab(main: Activity) = main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager).currentItem

    /** Job G1: the points balance is masked until the eye is tapped; the shop tab needs a purse. */
    @Test
    fun balanceShowsBehindTheEyeAndOpensTheShop() {
        val main = LoginFlow.loggedIn()
        waitFor("the balance") { main.findViewById<View>(R.id.iv_eye).visibility == View.VISIBLE }
        assertEquals("******", main.text(R.id.tv_score_remain))
        tap(main.findViewById(R.id.fl_eye))
        assertEquals("1,280.50", main.text(R.id.tv_score_remain))
        tap(main.findViewById(R.id.fl_eye))
        assertEquals("******", main.text(R.id.tv_score_remain))
        waitFor("the purse on the main screen") { (main as MainActivity).scoreDetailBean != null }
        tap(main.findViewById(R.id.ll_shop))
        assertEquals(1, currentTab(main))
    }

    @Test
    fun theShopTabIsRefusedWithoutAPurseOrWhenTheServerIsDown() {
        val main = LoginFlow.loggedIn("13800000004")
        waitFor("the purse answer") { server.log.any { it.contains("Purse/wx") } }
        AppDriver.idle(500)
        tap(main.findViewById(R.id.ll_shop))
        assertEquals(0, currentTab(main))
        assertEquals(main.getString(R.string.no_score_permission), toasts().last())
        server.stop()
        (main as MainActivity).mViewModel.getScoreDetail()
        waitFor("the failed call") { main.msgScoreCode == 5000 }
        tap(main.findViewById(R.id.ll_shop))
        assertEquals(main.getString(R.string.time_out_retry), toasts().last())
    }
}
