/*
 * Shows a short, centred toast whose view is a styled TextView built on each call. The last toast
 * is kept so that a new message cancels it before showing, and the resource overload resolves the
 * string and calls the text version.
 */
package com.ck.baseresoure.view.toast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * 屏幕中间的深色圆角提示；新的提示会替换还在显示的旧提示
 */
object CustomToast {
    private var toast: Toast? = null

    fun showToast(context: Context, msg: String?) {
        // Null or empty messages show nothing and leave any current toast on screen.
        if (msg.isNullOrEmpty()) return
        val density = context.resources.displayMetrics.density
        // The application context keeps the view in the static toast field from referring to the
        // caller's context.
        val textView = TextView(context.applicationContext).apply {
            text = msg
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER
            val h = (16 * density).toInt()
            val v = (10 * density).toInt()
            setPadding(h, v, h, v)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = 6 * density
            }
        }
        // Cancelling first keeps the previous message from staying on screen behind the new one.
        toast?.cancel()
        toast = Toast(context.applicationContext).apply {
            @Suppress("DEPRECATION")
            view = textView
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    fun showToast(context: Context, @StringRes resId: Int) {
        showToast(context, context.getString(resId))
    }
}
