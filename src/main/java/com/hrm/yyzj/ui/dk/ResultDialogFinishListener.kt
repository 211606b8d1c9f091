/*
 * Closes the whole HolidayGoActivity on tap, behind the lastClickTime throttle shared by the
 * listeners in this package.
 */
package com.hrm.yyzj.ui.dk

import android.view.View
import android.widget.Checkable

import com.hrm.yyzj.lastClickTime

//点击过滤
class ResultDialogFinishListener(
    private val interval:Long,
    private val target: View,
    private val activity: HolidayGoActivity
) : View.OnClickListener {

    /**
     * A tap is dropped when it comes within interval ms of the last accepted tap, unless the
     * target is Checkable.
     */
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > interval || target is Checkable) {
            lastClickTime = currentTimeMillis

            // Finishing the activity also ends its screen, so no later step runs here.
            activity.finish()

        }
    }
}
