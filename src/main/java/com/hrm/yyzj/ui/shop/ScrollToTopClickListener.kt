/*
 * Handles the scroll-to-top button on the detail screen: after the shared click throttle, it
 * scrolls the NestedScrollView with id scrollView back to its top, and the clicked view must be a
 * FrameLayout for the cast to succeed.
 */
package com.hrm.yyzj.ui.shop

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.R

/**
 * 功能：商品详情滚动到顶部的点击事件
 */
class ScrollToTopClickListener(
    private val interval: Long,
    private val clickedView: View,
    private val detailActivity: ProductDetailActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval || clickedView is Checkable) {
            lastClickTime = currentTime

            val v = clickedView as FrameLayout
            // fullScroll with FOCUS_UP jumps to the top of the scroll content.
            detailActivity.findViewById<NestedScrollView>(R.id.scrollView).fullScroll(NestedScrollView.FOCUS_UP)
        }
    }
}
