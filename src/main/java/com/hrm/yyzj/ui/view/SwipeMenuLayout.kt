/*
 * Shows the first child as content and places every later child to its right, then reveals those
 * children by scrolling the whole layout horizontally between 0 and their summed width. onMeasure
 * sizes the layout to the content and records that summed width in menuWidth, which both touch
 * handlers use as the scroll limit. onInterceptTouchEvent takes over the gesture once a horizontal
 * move passes the touch slop, and onTouchEvent drags scrollX by each finger delta. On release an
 * OverScroller snap starts, and computeScroll advances it frame by frame.
 */
package com.hrm.yyzj.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import kotlin.math.abs

/**
 * 侧滑菜单布局：第一个子View是内容，其后的子View是菜单，排在内容右侧，左滑露出。
 */
class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ViewGroup(context, attrs, defStyle) {
    private var swipeEnable = true
    private var menuWidth = 0
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val scroller = OverScroller(context)

    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val content = getChildAt(0) ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChild(content, widthMeasureSpec, heightMeasureSpec)
        val width = resolveSize(content.measuredWidth, widthMeasureSpec)
        val height = resolveSize(content.measuredHeight, heightMeasureSpec)
        // 菜单与内容等高
        val menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        // Reset first because onMeasure can run several times; without the reset the width would
        // keep adding up across passes.
        menuWidth = 0
        for (i in 1 until childCount) {
            val menu = getChildAt(i)
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, menu.layoutParams.width), menuHeightSpec)
            menuWidth += menu.measuredWidth
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Example: content 1080 wide and menus 200 and 150 wide put the menus at 1080–1280 and
            // 1280–1430, off screen until scrollX moves toward 350.
            child.layout(left, 0, left + child.measuredWidth, child.measuredHeight)
            left += child.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                dragging = false
                scroller.forceFinished(true)
            }
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        // Updated on every intercepted event so the first drag delta in onTouchEvent starts from
        // the last position seen, not from the down point.
        lastX = ev.x
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return super.onTouchEvent(ev)
        // A finger moving left raises scrollX: scrollX 100, lastX 500 and ev.x 460 give 140,
        // clamped to 0..menuWidth. On release, menuWidth 350 halves to 175, so a scrollX of 175
        // closes and 176 opens.
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> scrollTo((scrollX + lastX - ev.x).toInt().coerceIn(0, menuWidth), 0)
            // 松手时超过菜单一半则展开，否则关闭
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> smoothScrollTo(if (scrollX > menuWidth / 2) menuWidth else 0)
        }
        lastX = ev.x
        return true
    }

    /** 平滑关闭菜单 */
    fun smoothClose() {
        smoothScrollTo(0)
    }

    private fun smoothScrollTo(x: Int) {
        scroller.startScroll(scrollX, 0, x - scrollX, 0, 200)
        postInvalidateOnAnimation()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidateOnAnimation()
        }
    }
}
