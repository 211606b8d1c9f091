/*
 * Hosts a CustomInterceptViewPager filled by a LoopPagerAdapter and advances it one page every
 * DELAY milliseconds, with an optional HintView pinned to the bottom-right corner. The adapter
 * calls onDataChanged after each data change, which resets the hint, jumps to the middle of the
 * looped page range and restarts the timer. dispatchTouchEvent watches every touch: a down stops
 * the timer, an up or cancel restarts it, and a single tap reports the real item index. The timer
 * is only scheduled when pause has not been called and there is more than one real item.
 */
package com.ck.baseresoure.view.rollviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.ck.baseresoure.view.rollviewpager.adapter.LoopPagerAdapter

/**
 * 自动轮播的 ViewPager (3 秒一页)，右下角显示页码提示，手指按住时暂停
 */
class RollPagerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    val viewPager = CustomInterceptViewPager(context)
    private var adapter: LoopPagerAdapter? = null
    private var hintView: HintView? = null
    private var itemClickListener: OnItemClickListener? = null
    private var paused = false
    /**
     * Reposts itself after each step, so one queued copy keeps the carousel going; once the real
     * count is 1 or less it stops rescheduling.
     */
    private val roll = object : Runnable {
        override fun run() {
            if (realCount() > 1) {
                // The page index only grows. With 3 items the pager starts at page 1500 of 3000,
                // which leaves 1499 steps before the last page.
                viewPager.currentItem = viewPager.currentItem + 1
                postDelayed(this, DELAY)
            }
        }
    }
    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val count = realCount()
            // Maps the looped page to the real item, e.g. page 1502 with 3 items reports item 2;
            // the count check avoids a modulo by zero.
            if (count > 0) itemClickListener?.onItemClick(viewPager.currentItem % count)
            return false
        }
    })

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val count = realCount()
                // Hints receive the real index rather than the looped page; with no adapter or no
                // items nothing is reported.
                if (count > 0) hintView?.setCurrent(position % count)
            }
        })
    }

    private fun realCount() = adapter?.getRealCount() ?: 0

    fun setAdapter(adapter: LoopPagerAdapter) {
        this.adapter = adapter
        viewPager.adapter = adapter
        onDataChanged()
    }

    /**
     * Replacing a hint removes the previous one from the layout only if it was a View; a hint that
     * is not a View is only dropped from the field.
     */
    fun setHintView(hintView: HintView?) {
        (this.hintView as? View)?.let { removeView(it) }
        this.hintView = hintView
        if (hintView is View) {
            // A 10 dp margin converted to pixels, e.g. 30 px at density 3.
            val margin = (10 * resources.displayMetrics.density).toInt()
            addView(hintView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                addRule(ALIGN_PARENT_BOTTOM)
                addRule(ALIGN_PARENT_RIGHT)
                setMargins(margin, margin, margin, margin)
            })
        }
        // The new hint starts from the current real count, which is 0 while no adapter is set.
        hintView?.initView(realCount())
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    /** 停止自动轮播 */
    fun pause() {
        paused = true
        removeCallbacks(roll)
    }

    /** 数据变了：回到第一项 (在循环页的中间)，重新开始轮播 */
    internal fun onDataChanged() {
        val count = realCount()
        hintView?.initView(count)
        // With one or zero items the page is left alone, because the adapter then reports the real
        // count as its page count and no middle exists.
        if (count > 1) viewPager.setCurrentItem(count * LoopPagerAdapter.LOOP / 2, false)
        startRoll()
    }

    private fun startRoll() {
        // Clearing first keeps at most one roll queued, so repeated calls do not speed up the
        // carousel.
        removeCallbacks(roll)
        if (!paused && realCount() > 1) postDelayed(roll, DELAY)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Receives every event dispatched to this view, so taps are seen even when the pager
        // consumes the gesture.
        tapDetector.onTouchEvent(ev)
        when (ev.actionMasked) {
            // Holding a finger down stops the timer; lifting or cancelling schedules the next step
            // a full DELAY later.
            MotionEvent.ACTION_DOWN -> removeCallbacks(roll)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startRoll()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Attaching restarts the timer and detaching removes the queued step, so a detached carousel
     * stops posting.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startRoll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(roll)
    }

    private companion object {
        const val DELAY = 3000L
    }
}
