/*
 * Receives broadcasts and only writes an error-level log entry for each one; it never reads the
 * context or the intent.
 */
package com.hrm.yyzj.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class DateTimeReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("sssss","时间变化")
    }
}
