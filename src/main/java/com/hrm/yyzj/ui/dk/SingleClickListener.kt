package com.hrm.yyzj.ui.dk

import android.view.View
import android.widget.Checkable

//点击过滤
abstract class SingleClickListener(
    private val interval: Long,
    private val target: View
) : View.OnClickListener {

    private var lastClickTime = 0L

    /**
     * Runs for a click more than interval ms after the last one it ran for; a Checkable target
     * always passes.
     */
    abstract fun onSingleClick()

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > interval || target is Checkable) {
            lastClickTime = currentTimeMillis
            onSingleClick()
        }
    }
}
