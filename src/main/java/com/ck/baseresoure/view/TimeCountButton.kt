package com.ck.baseresoure.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 获取验证码的倒计时按钮：start() 后不可点击并显示剩余秒数，60 秒后恢复为“重新获取”
 */
class TimeCountButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var timer: CountDownTimer? = null
    private var originText: CharSequence? = null

    fun start() {
        timer?.cancel()
        if (originText == null) originText = text
        isEnabled = false
        timer = object : CountDownTimer(TOTAL, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                text = "${(millisUntilFinished + 999) / 1000}s后重新获取"
            }

            override fun onFinish() {
                timer = null
                isEnabled = true
                text = "重新获取"
            }
        }.start()
    }

    /**
     * 停止倒计时，按钮恢复可点击和原来的文字
     */
    fun cancel() {
        timer?.cancel()
        timer = null
        isEnabled = true
        originText?.let { text = it }
    }

    private companion object {
        const val TOTAL = 60_000L
    }
}
