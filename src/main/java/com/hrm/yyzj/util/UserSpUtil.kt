package com.hrm.yyzj.util

import android.content.Context
import com.hrm.yyzj.SampleApplicationLike

/**
 * Text values kept in SharedPreferences. getSP gives "0" for a key never written, so flags read
 * "0" until set; getString gives "" instead. The context-free pair uses the application.
 */
object UserSpUtil {
    private const val NAME = "yyzj_sp"

    private fun sp(context: Context) = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun putSP(context: Context, key: String, value: String) {
        sp(context).edit().putString(key, value).apply()
    }

    fun getSP(context: Context, key: String): String = sp(context).getString(key, "0") ?: "0"

    fun getString(key: String): String = sp(SampleApplicationLike.instance).getString(key, "") ?: ""

    fun setString(key: String, value: String) {
        sp(SampleApplicationLike.instance).edit().putString(key, value).apply()
    }
}
