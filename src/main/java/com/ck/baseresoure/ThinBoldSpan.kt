package com.ck.baseresoure

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * 细加粗：文字描边 strokeWidth 个像素，比 fakeBold 细
 */
class ThinBoldSpan(private val strokeWidth: Float) : CharacterStyle() {

    override fun updateDrawState(tp: TextPaint) {
        tp.style = Paint.Style.FILL_AND_STROKE
        tp.strokeWidth = strokeWidth
    }

    companion object {
        private const val DEFAULT_STROKE_WIDTH = 0.8f

        fun getSpanString(context: Context, text: String, strokeWidth: Float): CharSequence {
            val span = SpannableString(text)
            span.setSpan(ThinBoldSpan(strokeWidth), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return span
        }

        fun getDefaultSpanString(context: Context, text: String): CharSequence =
            getSpanString(context, text, DEFAULT_STROKE_WIDTH)
    }
}
