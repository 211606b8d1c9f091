package com.ck.baseresoure.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ck.baseresoure.R

/**
 * 开关。点击时有监听就交给监听 (由监听决定是否设置 isOpened)，没有监听就直接切换。
 * 外部 setOnClickListener 会替换掉这个点击处理。
 */
class SwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnStateChangedListener {
        fun toggleToOn(view: SwitchView?)
        fun toggleToOff(view: SwitchView?)
    }

    var isOpened = false
        set(value) {
            field = value
            invalidate()
        }

    private var listener: OnStateChangedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val onColor = ContextCompat.getColor(context, R.color.colorAccent)

    init {
        setOnClickListener {
            val l = listener
            when {
                l == null -> isOpened = !isOpened
                isOpened -> l.toggleToOff(this)
                else -> l.toggleToOn(this)
            }
        }
    }

    fun setOnStateChangedListener(listener: OnStateChangedListener?) {
        this.listener = listener
    }

    fun toggleSwitch(open: Boolean) {
        isOpened = open
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((48 * density).toInt(), widthMeasureSpec),
            resolveSize((28 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val r = h / 2
        paint.color = if (isOpened) onColor else Color.parseColor("#E5E5E5")
        rect.set(0f, 0f, w, h)
        canvas.drawRoundRect(rect, r, r, paint)
        paint.color = Color.WHITE
        val inset = h / 14
        canvas.drawCircle(if (isOpened) w - r else r, r, r - inset, paint)
    }
}
