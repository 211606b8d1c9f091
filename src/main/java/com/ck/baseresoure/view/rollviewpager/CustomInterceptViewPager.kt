/*
 * Decides for each touch gesture whether the enclosing view may take events away from the pager. A
 * down blocks parent interception. Each move keeps it blocked only while horizontal travel from
 * the down point is at least the vertical travel. An up or cancel releases the parent, and every
 * event still reaches ViewPager.
 */
package com.ck.baseresoure.view.rollviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * 横向滑动时不让父布局 (下拉刷新、竖向滚动) 拦截事件；竖向滑动仍交给父布局
 */
class CustomInterceptViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var downX = 0f
    private var downY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            // Example: 30 px right and 10 px down keeps the parent blocked, while 10 px right and
            // 30 px down lets a vertical scroller take over; a tie counts as horizontal.
            MotionEvent.ACTION_MOVE ->
                parent?.requestDisallowInterceptTouchEvent(abs(ev.x - downX) >= abs(ev.y - downY))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
