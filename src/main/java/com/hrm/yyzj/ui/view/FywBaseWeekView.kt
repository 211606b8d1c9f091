/*
 * Draws a fixed row of seven weekday labels, Sunday first, one per equal column. onMeasure ignores
 * the parent's constraints and forces the screen width and a 40dp height, and onDraw centres each
 * label horizontally in its column.
 */
package com.hrm.yyzj.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.hrm.yyzj.R
import com.hrm.yyzj.colorInApp
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.getScreenWidth

/** Weekday labels, Sunday first, indexed by Calendar.DAY_OF_WEEK - 1. */
val weeks = listOf("日", "一", "二", "三", "四", "五", "六")

class FywBaseWeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        View(context, attrs, defStyle) {
    private var mItemWidth = 0
    private var textPaint = Paint()
    private var textRectBottom: Int = 0
    private var mItemHeight: Int = 0

    init {
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = colorInApp(context, R.color.c_010101)
        textPaint.textSize = dp2px(context, 15).toFloat()
        mItemHeight = dp2px(context, 40)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // This is integer division: a 1080px width gives 154px columns with centres at 77, 231 and
        // so on, and the 2px remainder is left blank at the right.
        mItemWidth = width / 7
        canvas?.let {
            var textRect = Rect()
            for (i in 0 until 7) {
                // The vertical offset is measured once from the first label, cached and reused for
                // all seven labels. With a 120px row and a 40px glyph height it is 40, which puts
                // the baseline at y = 80.
                if (textRectBottom == 0) {
                    textPaint.getTextBounds(weeks[0], 0, weeks[0].length, textRect)
                    textRectBottom = (mItemHeight - textRect.height()) / 2
                }
                canvas.drawText(
                    weeks[i],
                    (mItemWidth / 2 + i * mItemWidth).toFloat(),
                    mItemHeight.toFloat() - textRectBottom,
                    textPaint
                )
            }
        }
    }
	
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(this.context.getScreenWidth(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY)
        )
    }
}
