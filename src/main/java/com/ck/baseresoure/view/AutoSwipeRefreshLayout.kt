package com.ck.baseresoure.view

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * 可以在代码里触发下拉刷新的 SwipeRefreshLayout
 */
class AutoSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    private var refreshListener: OnRefreshListener? = null

    override fun setOnRefreshListener(listener: OnRefreshListener?) {
        refreshListener = listener
        super.setOnRefreshListener(listener)
    }

    /**
     * 显示刷新圈并回调 onRefresh，和手势下拉一样: the listener hears of it once the indicator has
     * started, after the current call returns.
     */
    fun autoRefresh() {
        isRefreshing = true
        post { refreshListener?.onRefresh() }
    }
}
