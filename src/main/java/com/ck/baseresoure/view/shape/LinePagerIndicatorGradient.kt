/*
 * Draws a rounded line along the bottom of the view that slides between the tab positions reported
 * through IPagerIndicator. onPositionDataProvide stores the tab bounds. onPageScrolled
 * interpolates the line's left and right edges between the current and next tab and invalidates.
 * onDraw fills that rectangle with a horizontal gradient from the accent color at alpha 0x66 to
 * the full accent color. mode selects which bounds are used: the whole tab, its content, or a
 * fixed lineWidth centred on the tab.
 */
package com.ck.baseresoure.view.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.ck.baseresoure.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * 渐变色的指示线：从左到右由浅到深的主题色圆角线，跟着 ViewPager 滑动
 * mode: 0 和标题一样宽，1 和标题文字一样宽，2 固定 lineWidth 宽、在标题下居中
 */
class LinePagerIndicatorGradient(context: Context) : View(context), IPagerIndicator {

    var mode = MODE_MATCH_EDGE
    /**
     * Sizes are in pixels; the defaults are 3 dp and 10 dp converted with the density at
     * construction.
     */
    var lineHeight = 3 * resources.displayMetrics.density
    var lineWidth = 10 * resources.displayMetrics.density
    var roundRadius = 0f
    /**
     * Separate interpolators for the two edges let the left and right ends move at different rates
     * during a swipe, stretching or shrinking the line.
     */
    var startInterpolator: Interpolator = LinearInterpolator()
    var endInterpolator: Interpolator = LinearInterpolator()

    private val color = ContextCompat.getColor(context, R.color.colorAccent)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lineRect = RectF()
    private var positions: List<PositionData> = emptyList()

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until a scroll callback has given the rectangle a positive width.
        if (lineRect.width() <= 0) return
        // The shader is rebuilt on each draw because the gradient spans the line's current left
        // and right edges.
        paint.shader = LinearGradient(
            lineRect.left, 0f, lineRect.right, 0f,
            ColorUtils.setAlphaComponent(color, 0x66), color, Shader.TileMode.CLAMP
        )
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positions.isEmpty()) return
        // Indices are clamped, so on the last page next is the same entry and the line stays put
        // instead of reading past the list.
        val current = positions[position.coerceIn(0, positions.size - 1)]
        val next = positions[(position + 1).coerceIn(0, positions.size - 1)]
        // Example in MODE_MATCH_EDGE: tabs with left edges 0 and 100, offset 0.5 and linear
        // interpolation put the left edge at 50.
        lineRect.left = left(current) + (left(next) - left(current)) * startInterpolator.getInterpolation(positionOffset)
        lineRect.right = right(current) + (right(next) - right(current)) * endInterpolator.getInterpolation(positionOffset)
        // The line sits on the bottom edge of this view and is lineHeight tall.
        lineRect.top = height - lineHeight
        lineRect.bottom = height.toFloat()
        invalidate()
    }

    private fun left(data: PositionData): Float = when (mode) {
        MODE_WRAP_CONTENT -> data.mContentLeft.toFloat()
        // Example: a lineWidth of 30 px on a tab centred at 200 spans 185 to 215.
        MODE_EXACTLY -> data.horizontalCenter() - lineWidth / 2
        else -> data.mLeft.toFloat()
    }

    private fun right(data: PositionData): Float = when (mode) {
        MODE_WRAP_CONTENT -> data.mContentRight.toFloat()
        MODE_EXACTLY -> data.horizontalCenter() + lineWidth / 2
        else -> data.mRight.toFloat()
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        // Until this is called, onPageScrolled returns without moving the line.
        positions = dataList
    }

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
        const val MODE_EXACTLY = 2
    }
}
