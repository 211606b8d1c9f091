/*
 * Opens the score screen if the fragment has score details; otherwise it shows one of two toasts
 * chosen by fragment.msgScoreCode, all after the shared tap throttle.
 */
package com.hrm.yyzj.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.hrm.yyzj.R
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.ui.shop.ScoreActivity

class ScoreClickListener(
    private val time: Long,
    private val target: View,
    private val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time || target is Checkable) {
            lastClickTime = currentTimeMillis
            // target must be a TextView, or this cast throws.
            val tvScore = target as TextView
            // scoreDetailBean being non-null is the only condition for opening the screen.
            if (fragment.scoreDetailBean != null) {
                fragment.startActivity(Intent(fragment.mContext, ScoreActivity::class.java))
            } else {
                // Only code 5000 gives the time-out retry toast; every other code, e.g. 403, gives
                // the no-permission one.
                if (fragment.msgScoreCode != 5000) fragment.showToast(R.string.no_score_permission) else fragment.showToast(
                    R.string.time_out_retry
                )
            }
        }
    }

}
