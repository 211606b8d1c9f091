/*
 * Checks the consent dialog on the welcome screen with AppDriver's launch, tap and next helpers,
 * finding buttons by their text. The first test launches twice. It expects the second launch to
 * show no dialog and to go straight to login. tearDown closes activities and resets the router
 * after every test.
 */
package com.hrm.yyzj

import com.hrm.yyzj.AppDriver.idle
import com.hrm.yyzj.AppDriver.latestDialog
import com.hrm.yyzj.AppDriver.launch
import com.hrm.yyzj.AppDriver.next
import com.hrm.yyzj.AppDriver.tap
import com.hrm.yyzj.ui.home.WelcomeActivity
import com.hrm.yyzj.ui.login.LoginVerifyAccountActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job A1: the first launch asks for consent; agreeing goes on to the login screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun tearDown() {
        AppDriver.closeAll()
        AppDriver.resetRouter()
    }

    @Test
    fun agreeingOpensLoginAndTheNextLaunchSkipsTheDialog() {
        val welcome = launch()
        assertTrue(welcome is WelcomeActivity)
        val dialog = latestDialog()!!
        assertTrue(dialog.isShowing)
        tap(dialog.window!!.decorView, "同意")
        idle(1000)
        assertEquals(LoginVerifyAccountActivity::class.java, next(welcome).javaClass)
        assertTrue(welcome.isFinishing)

        // Without this reset, the first launch's dialog would still be reported as the latest
        // dialog, and the null check below would fail.
        ShadowDialog.reset()
        val again = launch()
        assertNull(latestDialog())
        idle(1000)
        assertEquals(LoginVerifyAccountActivity::class.java, next(again).javaClass)
    }

    @Test
    fun refusingClosesTheApp() {
        val welcome = launch()
        tap(latestDialog()!!.window!!.decorView, "拒绝")
        // Checked right after the tap, with no idle, so finishing the activity is a direct result
        // of the tap.
        assertTrue(welcome.isFinishing)
    }
}
