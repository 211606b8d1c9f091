package com.ck.baseresoure

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * 全屏/沉浸式页面里 adjustResize 不起作用 (Android bug 5497)：键盘弹出时手动把内容高度缩到可见区域
 */
class AndroidBug5497Workaround private constructor(activity: Activity, private val isSwipe: Boolean) {
    private val child: View = (activity.findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0)
    private val params = child.layoutParams as FrameLayout.LayoutParams
    private var usableHeightPrevious = 0

    init {
        child.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }

    private fun possiblyResizeChildOfContent() {
        val r = Rect()
        child.getWindowVisibleDisplayFrame(r)
        // A swipe-back page is drawn from the top of the screen, so its usable height counts the
        // status bar too.
        val usableHeightNow = if (isSwipe) r.bottom else r.bottom - r.top
        if (usableHeightNow != usableHeightPrevious) {
            val heightSansKeyboard = child.rootView.height
            val heightDifference = heightSansKeyboard - usableHeightNow
            params.height = if (heightDifference > heightSansKeyboard / 4) {
                heightSansKeyboard - heightDifference
            } else {
                FrameLayout.LayoutParams.MATCH_PARENT
            }
            child.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    companion object {
        fun assistActivity(activity: Activity, isSwipe: Boolean) {
            AndroidBug5497Workaround(activity, isSwipe)
        }
    }
}
