/*
 * Text HintView that shows the one-based current page over the total as a small white label on a
 * rounded background, with sizes derived from the screen density.
 */
package com.ck.baseresoure.view.rollviewpager.hintview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.ck.baseresoure.view.rollviewpager.HintView

/**
 * 数字页码 "当前/总数"
 */
class NumberHintView(context: Context) : AppCompatTextView(context), HintView {
    private var length = 0

    init {
        // Padding and corner radius are given in dp and multiplied by the density, e.g. 8 dp
        // becomes 24 px at density 3.
        val density = resources.displayMetrics.density
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setPadding((8 * density).toInt(), (2 * density).toInt(), (8 * density).toInt(), (2 * density).toInt())
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#66000000"))
            cornerRadius = 10 * density
        }
    }

    override fun initView(length: Int) {
        this.length = length
        // Hidden when there is at most one page, since nothing rolls then; each reset shows 1 over
        // the new length.
        visibility = if (length > 1) VISIBLE else GONE
        setCurrent(0)
    }

    override fun setCurrent(current: Int) {
        // current is zero-based, so index 2 of 5 shows as 3/5.
        text = "${current + 1}/$length"
    }
}
