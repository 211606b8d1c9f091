package com.ck.baseresoure.view.keyboard

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 数字键盘：1-9、0 和删除键
 */
class XZKeyBoardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnKeyPressListener {
        fun onInertKey(value: String)
        fun onDeleteKey()
        fun hideKeyBoard()
    }

    private var listener: OnKeyPressListener? = null

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#E5E5E5"))
        val gap = resources.displayMetrics.density.toInt().coerceAtLeast(1)
        val keyHeight = (54 * resources.displayMetrics.density).toInt()
        val keys = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE)
        keys.chunked(3).forEach { rowKeys ->
            val row = LinearLayout(context)
            rowKeys.forEach { key ->
                row.addView(TextView(context).apply {
                    text = key
                    gravity = Gravity.CENTER
                    setTextColor(Color.parseColor("#181B24"))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, if (key == DELETE) 16f else 22f)
                    setBackgroundColor(if (key.isEmpty() || key == DELETE) Color.parseColor("#F4F5F9") else Color.WHITE)
                    setOnClickListener {
                        when (key) {
                            DELETE -> listener?.onDeleteKey()
                            "" -> listener?.hideKeyBoard()
                            else -> listener?.onInertKey(key)
                        }
                    }
                }, LayoutParams(0, keyHeight, 1f).apply { setMargins(gap, gap, gap, 0) })
            }
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    fun setOnKeyPressListener(listener: OnKeyPressListener?) {
        this.listener = listener
    }

    private companion object {
        const val DELETE = "删除"
    }
}
