/*
 * Opens HolidayPersonTreeActivity through the activity's requestTree launcher, so the result
 * returns to whatever callback that launcher was registered with. Any people already selected are
 * passed along.
 */
package com.hrm.yyzj.ui.dk

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.hrm.yyzj.lastClickTime

internal class TreeClickListener(
    private val clickInterval: Long,
    private val target: View,
    private val activity: HolidayGoActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {

        val currentClickTime = System.currentTimeMillis()

        if (currentClickTime - lastClickTime > clickInterval ||
            target is Checkable
        ) {

            lastClickTime = currentClickTime

            val launcher = activity.requestTree

            val intent =
                Intent(activity, HolidayPersonTreeActivity::class.java)

            // When nothing is selected, hasData is false and no list is sent. Otherwise hasData is
            // true and the list goes under the selected key.
            if (activity.selectedDatas.isEmpty()) {
                intent.putExtra("hasData", false)
            } else {
                intent.putExtra("hasData", true)
                intent.putParcelableArrayListExtra(
                    "selected",
                    activity.selectedDatas
                )
            }

            launcher.launch(intent)
        }
    }
}
