/*
 * Opens a fixed title and URL in WebActivity when the row is tapped, skipping taps that fall
 * within interval milliseconds of the last accepted click in the shared lastClickTime.
 */
package com.hrm.yyzj.ui.person

import android.view.View
import android.widget.Checkable

import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.ui.view.FywTextView
import com.hrm.yyzj.ui.web.WebActivity

class SettingYinsiClickListener(
    private val interval: Long,
    private val target: View,
    private val activity: SettingActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // With interval 300, a tap 200 ms after the previous accepted click anywhere in the app is
        // ignored, and one 400 ms after it goes through.
        if (currentTime - lastClickTime > interval || target is Checkable) {
            lastClickTime = currentTime
            (target as FywTextView).run {
                // 跳转到H5页面
                WebActivity.start(
                    activity,
                    "壹员之家用户隐私数据保护协议",
                    "https://m.app-site.example/privacyHome.html",
                    true
                )
            }
        }
    }


}
