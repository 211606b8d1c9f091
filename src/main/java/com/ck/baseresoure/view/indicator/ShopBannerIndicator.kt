/*
 * Draws a banner page indicator in which the current page is a rounded bar and every other page is
 * a filled circle. onMeasure sizes the view from the indicator config and sets the circle radius
 * that onDraw reads, so drawing relies on a measure pass having run. With one page or none, both
 * methods return early.
 */
package com.ck.baseresoure.view.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.youth.banner.indicator.BaseIndicator

class ShopBannerIndicator (context: Context?) : BaseIndicator(context) {

    private var normalRadius = 0

    init {
        mPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = config.indicatorSize
        if (count <= 1) return

        var left = 0f

        mPaint.color = config.normalColor
        for (i in 0 until count) {
            mPaint.color = if (config.currentPosition == i) config.selectedColor else config.normalColor
            val component = if (config.currentPosition == i) config.selectedWidth else config.normalWidth

            if (config.currentPosition == i) {
                mPaint.color = config.selectedColor
                canvas.drawRoundRect(RectF(left, 0f, left + config.selectedWidth, config.height.toFloat()), config.radius.toFloat(), config.radius.toFloat(), mPaint)
            } else {
                canvas.drawCircle(left + normalRadius, normalRadius.toFloat(), normalRadius.toFloat(), mPaint)
            }


            // Each slot takes its own width plus the gap, so the wider selected bar pushes the
            // circles after it further right.
            left += (component + config.indicatorSpace)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = config.indicatorSize
        if (size <= 1) return

        // 普通图大小，让 width == height
        normalRadius = config.normalWidth / 2

        // Exactly one slot is the wide selected one. For example, 3 pages with selectedWidth 20,
        // normalWidth 8 and space 6 give 20 + 6*2 + 8*2 = 48.
        val w = config.selectedWidth + config.indicatorSpace * (size - 1) + config.normalWidth * (size - 1)
        val h = Math.max(config.normalWidth, config.height)

        setMeasuredDimension(w, h)
    }


}
