/*
 * Runs a Runnable on the main thread, at once when the caller is already on it and otherwise by
 * posting it to one shared Handler bound to the main Looper.
 */
package com.hrm.yyzj.util

import android.os.Handler
import android.os.Looper

open class MainLooper(looper: Looper) : Handler(looper) {

    companion object {
        private val instance = MainLooper(Looper.getMainLooper())

        fun runOnUiThread(runnable: Runnable) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                runnable.run()
            } else {
                instance.post(runnable)
            }
        }
    }
}
