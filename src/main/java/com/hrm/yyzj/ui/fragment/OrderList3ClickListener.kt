/*
 * Routes a throttled tap to go2OrderList(3) on the fragment.
 */
package com.hrm.yyzj.ui.fragment

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.hrm.yyzj.lastClickTime

class OrderList3ClickListener(
    private val time: Long,
    private val target: View,
    private val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Equal times count as too soon: with time 700, a tap exactly 700 ms after the last one is
        // dropped, because the check is strictly greater.
        if (currentTimeMillis - lastClickTime > time || target is Checkable) {
            lastClickTime = currentTimeMillis
            // target must be an ImageView, or this cast throws.
            val imageView = target as ImageView
            fragment.go2OrderList(3)
        }
    }

}
