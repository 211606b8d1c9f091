/*
 * Stores the login flag under key "login" in the "yyzj_sp" file; apply writes asynchronously.
 */
package com.hrm.yyzj.util

import android.content.Context

/**
 * Flags kept in SharedPreferences.
 */
object Preference {
    fun saveBoolLogin(context: Context, login: Boolean) {
        context.getSharedPreferences("yyzj_sp", Context.MODE_PRIVATE).edit().putBoolean("login", login).apply()
    }
}
