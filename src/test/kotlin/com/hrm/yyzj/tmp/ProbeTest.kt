package com.hrm.yyzj.tmp

import com.hrm.yyzj.AppDriver
import com.hrm.yyzj.LoginFlow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProbeTest {
    @Test
    fun probe() {
        val server = AppDriver.startServer()
        val main = LoginFlow.loggedIn()
        AppDriver.idle(3000)
        Thread.sleep(2000)
        AppDriver.idle(1000)
        println("LOG: " + server.log.joinToString("\n"))
        println("TEXTS: " + AppDriver.texts(main))
        val frags = (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
        println("FRAGS: " + frags.map { it.javaClass.simpleName + " resumed=" + it.isResumed + " view=" + (it.view != null) })
    }
}
