/*
 * Starts MsgActivity through the fragment once a tap clears the throttle that lastClickTime shares
 * with the other listeners.
 */
package com.hrm.yyzj.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.ui.home.MsgActivity

class MsgActivityClickListener2(
    private val time: Long,
    private val target: View,
    private val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: time 500, last accepted tap at 2000; a tap at 2400 is dropped, while one at
        // 2600 opens the screen.
        if (currentTimeMillis - lastClickTime > time || target is Checkable) {
            lastClickTime = currentTimeMillis
            fragment.startActivity(Intent(fragment.mContext, MsgActivity::class.java))
        }
    }

}
