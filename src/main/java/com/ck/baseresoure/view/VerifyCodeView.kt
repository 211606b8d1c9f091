package com.ck.baseresoure.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.random.Random

/**
 * 图形验证码：refreshCode() 随机生成 4 位字母数字并重画 (带干扰线)，getvCode() 取当前的验证码
 */
class VerifyCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var code = ""
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var seed = 0L

    fun getvCode(): String = code

    fun refreshCode() {
        code = (1..LENGTH).map { CHARS[Random.nextInt(CHARS.length)] }.joinToString("")
        seed = Random.nextLong()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((90 * density).toInt(), widthMeasureSpec),
            resolveSize((36 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // The same seed redraws the same picture until the code is refreshed.
        val random = Random(seed)
        canvas.drawColor(Color.parseColor("#F0F3FA"))
        paint.strokeWidth = h / 30
        repeat(4) {
            paint.color = randomColor(random)
            canvas.drawLine(random.nextFloat() * w, random.nextFloat() * h, random.nextFloat() * w, random.nextFloat() * h, paint)
        }
        paint.textSize = h * 0.6f
        paint.isFakeBoldText = true
        val cell = w / (code.length + 1)
        code.forEachIndexed { i, c ->
            paint.color = randomColor(random)
            val x = cell * (i + 0.6f)
            val y = h * 0.7f
            canvas.save()
            canvas.rotate(random.nextInt(-20, 21).toFloat(), x, y)
            canvas.drawText(c.toString(), x, y, paint)
            canvas.restore()
        }
    }

    private fun randomColor(random: Random) =
        Color.rgb(random.nextInt(40, 160), random.nextInt(40, 160), random.nextInt(40, 160))

    private companion object {
        const val LENGTH = 4
        const val CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ"
    }
}
