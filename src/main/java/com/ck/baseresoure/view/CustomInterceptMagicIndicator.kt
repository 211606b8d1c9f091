package com.ck.baseresoure.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import net.lucode.hackware.magicindicator.MagicIndicator
import kotlin.math.abs

/**
 * 标签栏横向滑动时不让父布局 (ViewPager、下拉刷新) 拦截事件，标签可以自己左右滚动
 */
class CustomInterceptMagicIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MagicIndicator(context, attrs) {

    private var downX = 0f
    private var downY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE ->
                parent?.requestDisallowInterceptTouchEvent(abs(ev.x - downX) >= abs(ev.y - downY))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
