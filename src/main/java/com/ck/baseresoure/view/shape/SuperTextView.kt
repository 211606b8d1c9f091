/*
 * TextView whose setters change the fill and stroke of a shape background. An existing
 * GradientDrawable background is reused so its corners stay; otherwise a plain one is installed.
 * Stroke width and color are remembered so either setter can reapply both.
 */
package com.ck.baseresoure.view.shape

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 带形状背景的 TextView：填充色、描边色、描边宽度。
 * 背景是 shape (GradientDrawable) 时在它上面改色，保留它的圆角；否则换成一个矩形 shape。
 */
open class SuperTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var strokeWidth = 0
    private var strokeColor = 0

    private fun shape(): GradientDrawable {
        val current = background
        // mutate() keeps these color changes from reaching other views that share the drawable's
        // state.
        if (current is GradientDrawable) return current.mutate() as GradientDrawable
        return GradientDrawable().also { background = it }
    }

    fun setSolid(color: Int) {
        shape().setColor(color)
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        // Until a width is set, the stroke is applied with width 0.
        shape().setStroke(strokeWidth, strokeColor)
    }

    /** 描边宽度，像素 */
    fun setStrokeWidth(width: Float) {
        // The width is truncated, so 1.8 px becomes 1 px.
        strokeWidth = width.toInt()
        shape().setStroke(strokeWidth, strokeColor)
    }

    fun setStrokeWidth(width: Int) = setStrokeWidth(width.toFloat())
}
