package com.ck.baseresoure.view.loading

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * iOS 风格的菊花加载圈：12 根辐条，亮的那根按顺时针转
 */
class IosLoadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private var step = 0
    private var running = false
    private val ticker = object : Runnable {
        override fun run() {
            step = (step + 1) % COUNT
            invalidate()
            if (running) postDelayed(this, FRAME)
        }
    }

    fun startAnimation() {
        if (running) return
        running = true
        postDelayed(ticker, FRAME)
    }

    fun stopAnimation() {
        running = false
        removeCallbacks(ticker)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(ticker)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(ticker)
        if (running) postDelayed(ticker, FRAME)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (36 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val size = minOf(width, height).toFloat()
        val cx = width / 2f
        val cy = height / 2f
        paint.strokeWidth = size / 12
        for (i in 0 until COUNT) {
            // The spoke at step is brightest and the ones behind it fade out.
            val age = (step - i + COUNT) % COUNT
            paint.alpha = 255 - age * 200 / COUNT
            canvas.save()
            canvas.rotate(i * 360f / COUNT, cx, cy)
            canvas.drawLine(cx, cy - size / 2 + paint.strokeWidth, cx, cy - size / 4, paint)
            canvas.restore()
        }
    }

    private companion object {
        const val COUNT = 12
        const val FRAME = 83L
    }
}
