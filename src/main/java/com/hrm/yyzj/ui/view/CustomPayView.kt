/*
 * Draws a six-cell PIN entry box over a numeric EditText with the cursor hidden. Each onDraw
 * outlines a rounded border, draws a divider between cells and puts one filled dot per typed
 * character.
 */
package com.hrm.yyzj.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.hrm.yyzj.R
import com.hrm.yyzj.util.Utils

class CustomPayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        AppCompatEditText(context, attrs, defStyle) {
    var passwordWidth = 0f
    /**
     * 密码的数量
     */
    var passwordCount = 6f
    var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var circle = Utils.dp2px(context, 4).toFloat()
    var divider = Utils.dp2px(context, 1).toFloat()
    var isHide = true
    var number = ""

    /**
     * 初始化一些信息
     */
    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        isCursorVisible = false
        setTextColor(resources.getColor(R.color.white))
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Cell width is recomputed on every draw: for example, 600px wide / 6 = 100px per cell, so
        // the dividers fall at x = 100, 200, 300, 400 and 500.
        passwordWidth = width / passwordCount
        //绘制边框
        paint.style = Paint.Style.STROKE
        paint.color = resources.getColor(R.color.colorAccent)
        paint.strokeWidth = divider
        val rect = RectF(divider, divider, width - divider, height - divider)
        canvas?.drawRoundRect(rect, divider + circle, divider + circle, paint)

        //绘制分割线
        paint.color = resources.getColor(R.color.color_e2e2e2)
        // Only passwordCount - 1 dividers are drawn, because the border already closes off the
        // first and last cells.
        for (i in 1 until passwordCount.toInt()) {
            canvas?.drawLine(passwordWidth * i, divider * 2, passwordWidth * i, height - divider * 2, paint)
        }

        //设置密码的部分
        paint.color = resources.getColor(R.color.color_262626)
        val length = text?.length
        val s = text?.toString()

        paint.style = Paint.Style.FILL
        for (i in 0 until length!!) {
            // The dot centre is i*(passwordWidth+divider) + passwordWidth/2 + divider; with 100px
            // cells and a 3px divider, the third dot (i=2) sits at 2*103+53 = 259.
            val cx: Float = i * divider + passwordWidth / 2 + passwordWidth * i + divider
            canvas?.drawCircle(cx, height / 2f, circle, paint)
        }
    }
}
