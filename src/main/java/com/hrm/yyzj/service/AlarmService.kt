/*
 * Handles alarm intents on the IntentService worker thread: it drops null or other-action intents,
 * re-arms when a code exists, then always calls ClockUtil.notify.
 */
package com.hrm.yyzj.service

import android.app.IntentService
import android.content.Intent

import com.hrm.yyzj.util.ClockUtil
import com.hrm.yyzj.util.Constants

class AlarmService : IntentService("alarm") {
    override fun onHandleIntent(intent: Intent?) {
        intent ?: return
        if (intent.action != Constants.ALARMSERVICE) return

        // -1 marks a missing code, so the alarm is not re-armed, but notify still runs.
        val code = intent.getIntExtra("code", -1)
        val idNum = intent.getStringExtra("idNum")
        if (code != -1) {
            // Re-arm the same alarm one week later
            ClockUtil.setAlarmAtTime(baseContext, System.currentTimeMillis() + 604800000, code, idNum)
        }
        ClockUtil.notify(baseContext, idNum)

    }
}
