/*
 * Draws a gradient pill that narrows from both sides into a circle while its label fades, then
 * spins a quarter arc inside the circle, and can animate back. Everything hinges on
 * two_circle_distance, the inset of both side edges. The two shape animators move it between 0 and
 * its default value, and onDraw repaints from it. onSizeChanged builds all three animators from
 * the measured size, so start(), end(), reset() and release() need the view to have been laid out
 * first. When the narrowing animation finishes, the listener is told and the spinner starts. The
 * widening animation stops the spinner as it begins.
 */
package com.hrm.yyzj.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.hrm.yyzj.util.Utils

/**
 * 动画按钮：start() 播放矩形到圆形动画，结束后转圈；
 * end() 播放圆形到矩形动画。
 */
class AnimationButton : View {

    private val bg_color = -0x4382AD //底色
    /**
     * 0 draws the full-width pill; default_two_circle_distance leaves a circle as wide as the view
     * is tall.
     */
    private var two_circle_distance: Int = 0
    /**
     * Set to (w - h) / 2 in onSizeChanged; e.g. 600 by 120 gives 240, leaving a 120-wide circle in
     * the middle.
     */
    private var default_two_circle_distance: Int = 0
    /**
     * These lateinit animators are first assigned in onSizeChanged; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var animator_rect_to_circle: ValueAnimator//矩形到圆形
    lateinit var animator_circle_to_square: ValueAnimator//圆形到矩形
    lateinit var animator_arc_start_angle: ValueAnimator
    lateinit var paint: Paint
    private var startDrawOk: Boolean = false
    lateinit var okPaint: Paint
    lateinit var textPaint: Paint
    lateinit var effect: PathEffect
    lateinit var pathMeasure: PathMeasure
    private var startAngle: Float = 0.toFloat()
    private val textRect = Rect()
    /**
     * Milliseconds for each shape animation.
     */
    private val duration = 300
    private val move_distance = 300
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private val animatorSet = AnimatorSet()
    private var animationButtonListener: AnimationButtonListener? = null
    private var buttonString = "确认完成"
    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) :
            super(context, attrs, defStyle) {
        initPaint()

    }


    private fun drawText(canvas: Canvas) {
        textRect.left = 0
        textRect.top = 0
        textRect.right = mWidth
        textRect.bottom = mHeight
        val fontMetrics = textPaint.fontMetricsInt
        // Centres the text vertically: fontMetrics top is negative and bottom positive, so height
        // 120, top -40, bottom 10 give (120 - 10 + 40) / 2 = 75.
        val baseline = (textRect.bottom + textRect.top - fontMetrics.bottom - fontMetrics.top) / 2
        canvas.drawText(buttonString, textRect.centerX().toFloat(), baseline.toFloat(), textPaint)
    }

    /**
     * A 90-degree arc starting at startAngle, inset 10 px inside a square of side mHeight at the
     * left inset; it lines up with the circle once the inset reaches its default, and stays
     * invisible while okPaint is transparent.
     */
    private fun draw_arc_rect(canvas: Canvas) {
        canvas.drawArc(
            RectF(
                two_circle_distance + 10f,
                10f,
                two_circle_distance + mHeight - 10f,
                mHeight - 10f
            ), startAngle, 90f, false, okPaint
        )
    }

    /**
     * A corner radius of half the height makes the ends semicircles, so at the default inset the
     * shape is a full circle.
     */
    private fun draw_oval_to_round_shape(canvas: Canvas) {
        rectf.left = two_circle_distance.toFloat()
        rectf.top = 0f
        rectf.right = (mWidth - two_circle_distance).toFloat()
        rectf.bottom = mHeight.toFloat()

        // The gradient spans the whole view width on every draw, so the colours stay fixed while
        // the shape narrows over them.
        val gradient = LinearGradient(
            0f, mHeight / 2f, mWidth.toFloat(), mHeight / 2f,
            colors, pos, Shader.TileMode.CLAMP
        )
        paint.shader = gradient
        canvas.drawRoundRect(rectf, mHeight / 2f, mHeight / 2f, paint)
    }

    var colors = intArrayOf(
        Color.parseColor("#FFAB01"),
        Color.parseColor("#FFA400"),
        Color.parseColor("#FF9B00"),
        Color.parseColor("#FF8F00"),
        Color.parseColor("#FF9200"),
        Color.parseColor("#FF7E00")
    )
    /**
     * Stop offsets for colors; LinearGradient requires both arrays to be the same length.
     */
    var pos = floatArrayOf(0.0f, 0.3f, 0.4f, 0.5f, 0.6f, 1.0f)

    private fun initPaint() {
        paint = Paint()
        paint.strokeWidth = 4f
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.color = bg_color

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = Utils.dp2px(context, 17).toFloat()
        textPaint.color = -0x1
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true

        okPaint = Paint()
        okPaint.strokeWidth = 10f
        okPaint.style = Paint.Style.STROKE
        okPaint.isAntiAlias = true
        // Kept transparent until the narrowing animation ends.
        okPaint.color = Color.TRANSPARENT
    }

    /**
     * One turn takes 800 ms, and RESTART with INFINITE repeats it until cancelled by circleStop()
     * or release().
     */
    private fun set_arc_animation() {
        animator_arc_start_angle = ValueAnimator.ofFloat(0f, 360f)
        animator_arc_start_angle.duration = 800
        animator_arc_start_angle.interpolator = AccelerateDecelerateInterpolator()
        animator_arc_start_angle.addUpdateListener { valueAnimator ->
            startAngle = valueAnimator.animatedValue as Float
            invalidate()
        }
        animator_arc_start_angle.repeatCount = ValueAnimator.INFINITE
        animator_arc_start_angle.repeatMode = ValueAnimator.RESTART
    }

    private fun set_circle_to_rect_animation() {
        // Runs from the default inset back to 0, widening the circle into the pill.
        animator_circle_to_square = ValueAnimator.ofInt(default_two_circle_distance, 0)
        animator_circle_to_square.duration = duration.toLong()
        animator_circle_to_square.addUpdateListener { valueAnimator ->
            two_circle_distance = valueAnimator.animatedValue as Int
            // Text fades while the shape shrinks. For example, default 100 and distance 50 give
            // 255 - 127 = 128. If width equals height, default is 0 and the text stays opaque.
            val alpha = if (default_two_circle_distance == 0) 255 else 255 - two_circle_distance * 255 / default_two_circle_distance
            textPaint.alpha = alpha
            invalidate()
        }
        animator_circle_to_square.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                // Hides and stops the spinner before the shape starts widening.
                circleStop()
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {

            }
        })


    }

    private fun set_rect_to_circle_animation() {
        animator_rect_to_circle = ValueAnimator.ofInt(0, default_two_circle_distance)

        animator_rect_to_circle.duration = duration.toLong()
        animator_rect_to_circle.addUpdateListener { valueAnimator ->
            two_circle_distance = valueAnimator.animatedValue as Int
            // Same fade as the reverse animator: opaque at inset 0, fully transparent at the
            // default inset.
            val alpha = if (default_two_circle_distance == 0) 255 else 255 - two_circle_distance * 255 / default_two_circle_distance
            textPaint.alpha = alpha
            invalidate()
        }
        animator_rect_to_circle.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Runs when the circle is complete: notify first, then make the arc visible and start
            // its spin.
            override fun onAnimationEnd(animation: Animator) {
                if(animationButtonListener != null){
                    animationButtonListener!!.animationFinish()
                }
                okPaint.color = -0x1
                animator_arc_start_angle.start()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

    }

    /**
     * Leaves the shape as it is.
     */
    fun circleStop() {
        okPaint.color = Color.TRANSPARENT
        animator_arc_start_angle.cancel()
    }

    fun end() {
        // Ignored while either shape animation runs.
        if (!animator_circle_to_square.isRunning && !animator_rect_to_circle.isRunning) {
            animator_circle_to_square.start()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Order sets layering: shape, then arc, then text on top.
        canvas?.let {
            draw_oval_to_round_shape(canvas)
            draw_arc_rect(canvas)
            drawText(canvas)

        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        // The animators capture this inset as their range, so they are rebuilt on every size
        // change.
        default_two_circle_distance = (w - h) / 2
        set_rect_to_circle_animation()
        set_circle_to_rect_animation()
        set_arc_animation()
    }

    fun release(){
        animator_circle_to_square.cancel()
        animator_rect_to_circle.cancel()
        animator_arc_start_angle.cancel()
    }

    fun reset() {
        // Unlike end(), there is no isRunning check here.
        animatorSet.play(animator_circle_to_square)
        animatorSet.start()
    }

    fun setAnimationButtonListener(animationButtonListener: AnimationButtonListener) {
        this.animationButtonListener = animationButtonListener
    }

    /**
     * There is no invalidate here, so the new text appears at the next redraw.
     */
    fun setText(string: String){
        buttonString = string
    }

    private val rectf = RectF()
    private val path = Path()

    fun start(){
        // Also ignored while the spinner runs, so end() has to widen the button before it can be
        // started again.
        if (!animator_circle_to_square.isRunning && !animator_rect_to_circle.isRunning && !animator_arc_start_angle.isRunning) {
            animator_rect_to_circle.start()

        }

    }

    /**
     * animationFinish is called when the narrowing animation ends, just before the spinner starts.
     */
    interface AnimationButtonListener {
        fun animationFinish()
    }
}
