/*
 * Animates a white check mark being drawn stroke by stroke. onSizeChanged builds the three-point
 * path, its PathMeasure and a 500ms animator that runs from 0 to 1. Each animator tick stores the
 * fraction, sets the draw flag and invalidates, and onDraw then copies that fraction of the path
 * length into mDstPath and strokes it. The view must be sized before start or stop is called,
 * since the animator is only assigned in onSizeChanged.
 */
package com.hrm.yyzj.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

//绘制对勾的动画视图
class DKView @JvmOverloads constructor(context: Context?,
                                             attrs: AttributeSet? = null,
                                             defStyle: Int = 0) : View(context, attrs, defStyle) {
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    lateinit var textPaint: Paint
    lateinit var okPaint:Paint
    private val textRect = Rect()
    private val path = Path()
    lateinit var mDstPath: Path
    lateinit var pathMeasure: PathMeasure
    var mAnimatedValue: Float = 0f
    private var startDrawOk: Boolean = false
    lateinit var animator_draw_ok: ValueAnimator

    init {
        initPaint()
    }

    private fun initOk() {
        path.reset()
        // The check mark runs from the left middle down to a corner at 3/5 of the height, then up
        // to the top right; with h = 100 the corner is at x = 60, because the division by 5
        // happens first in integers.
        path.moveTo(3f, (mHeight / 2).toFloat());
        path.lineTo((mHeight / 5 * 3).toFloat(), mHeight - 5f)
        path.lineTo(mWidth - 5f, 3f)
        mDstPath = Path()
        pathMeasure = PathMeasure(path, false)
    }

    private fun initPaint() {
        okPaint = Paint()
        okPaint.strokeWidth = 8f
        okPaint.style = Paint.Style.STROKE
        okPaint.color = Color.WHITE
        okPaint.isAntiAlias = true
    }

    fun start() {
        animator_draw_ok.start()
    }

    fun stop() {
        animator_draw_ok.cancel()
        // Clearing the flag makes the next onDraw draw nothing, but no invalidate is issued here.
        startDrawOk = false
    }

    private fun set_draw_ok_animation() {
        animator_draw_ok = ValueAnimator.ofFloat(0f, 1f)
        animator_draw_ok.duration = 500
        animator_draw_ok.interpolator = AccelerateDecelerateInterpolator()
        animator_draw_ok.addUpdateListener { animation ->
            mAnimatedValue = animation.animatedValue as Float
            startDrawOk = true
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (startDrawOk) {
            mDstPath.reset()
            mDstPath.lineTo(0f, 0f)
            // At an animated value of 0.5, only the first half of the path's length is copied and
            // drawn.
            val stop = pathMeasure.length * mAnimatedValue
            val start = 0f
            pathMeasure.getSegment(start, stop, mDstPath, true)
            canvas?.drawPath(mDstPath, okPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mHeight = h
        mWidth = w
        initOk()
        set_draw_ok_animation()
    }
}
