package com.hrm.yyzj

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.hrm.yyzj.server.StandInServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Drives the app the way a user would, from its launcher, against the stand-in server. */
object AppDriver {

    /**
     * ARouter keeps its route table and its first context in static fields; this clears them after a
     * test so the next test's Application initialises it again.
     */
    fun resetRouter() {
        for (name in listOf("com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter")) {
            Class.forName(name).getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear").apply { isAccessible = true }.invoke(null)
    }

    /** A fresh stand-in server; the app's server setting points at it. */
    fun startServer(): StandInServer = StandInServer().start().also { System.setProperty("yyzj.server", it.url); crashes.clear() }

    /** Starts the activity the launcher starts. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get().also { idle() }
    }

    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<out Activity>>()

    /** Hands intent to the open activity of its class, as the system does for a singleTask activity. */
    fun deliver(intent: Intent): Activity =
        opened.last { it.get().javaClass.name == intent.component!!.className }.newIntent(intent).get().also { idle() }

    /** Destroys every activity opened since the last call, newest first, so that none lives on into the next test. */
    fun closeAll() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
        opened.clear()
        idle()
    }

    /**
     * Ends a test: lets the screens' last requests answer, destroys the activities it opened, stops the
     * server and clears the router, so that nothing of this test runs on into the next.
     */
    fun finish(server: StandInServer) {
        settle(server)
        closeAll()
        server.stop()
        resetRouter()
    }

    /** Waits until the app has sent no request for half a second, so that no answer is still to come. */
    fun settle(server: StandInServer) {
        var count = -1
        var since = 0L
        waitFor("the requests to settle") {
            if (server.log.size != count) { count = server.log.size; since = System.currentTimeMillis() }
            System.currentTimeMillis() - since > 500
        }
    }

    /** What the app left uncaught since the last idle. */
    private val crashes = java.util.concurrent.CopyOnWriteArrayList<Throwable>()

    /**
     * Runs the main looper, letting background work answer, for the given time. An exception that the
     * app leaves uncaught fails the test here; the crash reporter's handler would end the test JVM.
     */
    fun idle(millis: Long = 0) {
        if (Thread.getDefaultUncaughtExceptionHandler() !is CrashCatcher) Thread.setDefaultUncaughtExceptionHandler(CrashCatcher)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        if (millis > 0) looper.idleFor(Duration.ofMillis(millis))
        crashes.firstOrNull()?.let { crashes.clear(); throw AssertionError("the app crashed", it) }
    }

    private object CrashCatcher : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(t: Thread, e: Throwable) { crashes += e }
    }

    /**
     * Idles until cond holds (network answers arrive on other threads), or fails after a timeout;
     * the looper's clock moves on with the real one, so timers and periodic updates run.
     */
    fun waitFor(what: String, timeoutMs: Long = 10000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle(20)
            if (cond()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Opens the activity that from started, as the system would. */
    fun next(from: Activity): Activity {
        var intent: Intent? = null
        waitFor("${from.javaClass.simpleName} to start an activity") {
            intent = shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent?.component != null
        }
        return start(intent!!)
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Whether a user sees view inside the window as it is laid out, without scrolling. */
    fun onScreen(view: View): Boolean = view.isShown && view.getGlobalVisibleRect(Rect())

    /** At the cashier: confirms the payment and types pin on the keypad that opens. */
    fun payWith(pay: Activity, pin: String) {
        tap(pay.findViewById<View>(R.id.tv_commit))
        waitFor("the keypad") { (latestDialog() as? com.hrm.yyzj.ui.view.PayKeyBroadDialog)?.isShowing == true }
        val keys = latestDialog()!!.findViewById<View>(R.id.keyboard_view)
        for (digit in pin) tap(keys, digit.toString())
    }

    /** Every text shown under view. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The first visible view under root showing text. */
    fun viewWithText(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    fun tap(root: View, text: String) = tap(viewWithText(root, text) ?: throw AssertionError("no view shows \"$text\""))

    /** A user's tap; the app ignores taps that follow one another within 300 ms, so it waits that long first. */
    fun tap(view: View) {
        Thread.sleep(310)
        view.performClick()
        idle()
    }

    fun type(view: EditText, text: String) {
        view.setText(text)
        idle()
    }

    /** The texts of every toast shown so far. */
    fun toasts(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map { toast ->
        @Suppress("DEPRECATION")
        (toast.view as? TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }
}
