/*
 * Validates the leave form in a fixed order: network, work place, leave type, start, end, reason.
 * It stops at the first failure with a toast, then submits through startPost. When the activity
 * reports no approver steps, a confirmation dialog comes first, because the request would then be
 * approved automatically.
 */
package com.hrm.yyzj.ui.dk

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.R
import com.hrm.yyzj.colorInApp
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.ui.view.FywTextView

internal class SubmitClickListener(
    private val clickInterval: Long,
    private val target: View,
    private val activity: HolidayGoActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {

        val currentClickTime = System.currentTimeMillis()

        // Checkable targets skip the interval check. Otherwise a click within clickInterval of any
        // listener's last accepted click is ignored.
        if (currentClickTime - lastClickTime > clickInterval ||
            target is Checkable
        ) {

            // The time is stamped before validation, so a click that fails a check still starts a
            // new debounce window.
            lastClickTime = currentClickTime

            if (!isNetworkAvailable(activity)) {
                activity.showToast(R.string.net_work_error)
                return
            }

            // Field values are read from the views, so a field counts as missing when its text is
            // null or only whitespace.
            val place = activity.findViewById<FywTextView>(R.id.tv_work_place)
            val workPlace = place.text

            if (workPlace.isNullOrBlank()) {
                activity.showToast("请选择工作地")
                return
            }

            // currentType stays -1 until a leave type is chosen. Unlike the other fields, it is
            // read from activity state, not from a view.
            if (activity.currentType == -1) {
                activity.showToast("请选择假期类型")
                return
            }

            val start = activity.findViewById<FywTextView>(R.id.tv_holiday_start)
            val startText = start.text

            if (startText.isNullOrBlank()) {
                activity.showToast("请选择开始时间")
                return
            }

            val end = activity.findViewById<FywTextView>(R.id.tv_holiday_end)
            val endText = end.text

            if (endText.isNullOrBlank()) {
                activity.showToast("请选择结束时间")
                return
            }

            val et = activity.findViewById<EditText>(R.id.et_reason)
            val reason = et.text

            if (reason.isNullOrBlank()) {
                activity.showToast("请输入请假事由")
                return
            }

            if (!activity.hasApproverSteps) {

                // No approver matched: ask for confirmation before submitting
                val textView = TextView(activity).apply {
                    text = "未匹配到审批人，提交后将自动审批通过，请确认是否提交！"
                    setTextColor(colorInApp(activity, R.color.color_c8c9ce))
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    setPadding(dp2px(activity, 15), 0, dp2px(activity, 15), 0)
                }

                BaseDialog.with(activity)
                    .setTipMsg("审批确认")
                    .setExtraContentViewTop(textView)
                    .setContentMsg("", Gravity.CENTER, intArrayOf(0, 0, 0, 0))
                    .setNegativeMsg("取消")
                    .setPositiveMsg("确定") {
                        // Loading is shown only after the user confirms. Cancelling leaves the
                        // form as it is, with nothing posted.
                        activity.showLoading()
                        activity.startPost()
                    }
                    .create().show()
            } else {
                // When approvers are present, the post starts straight away.
                activity.showLoading()
                activity.startPost()
            }
        }
    }
}
