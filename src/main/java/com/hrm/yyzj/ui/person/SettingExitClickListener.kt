/*
 * Asks for confirmation before logging out of the settings screen. Confirming shows a loading
 * indicator and calls loginOut on the activity's view model. SettingActivity handles the result
 * through its mLoginOutLiveData observer, which also dismisses the loading indicator.
 */
package com.hrm.yyzj.ui.person

import android.view.View
import android.widget.Checkable

import com.ck.baseresoure.view.dialog.BaseDialog
import com.ck.baseresoure.view.shape.SuperTextView
import com.hrm.yyzj.lastClickTime

class SettingExitClickListener(
    private val interval: Long,
    private val target: View,
    private val activity: SettingActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval || target is Checkable) {
            lastClickTime = currentTime
            (target as SuperTextView).run {
                BaseDialog.with(activity).run {
                    setContentMsg("确定退出吗？", contentSize = 20f)
                    setNegativeMsg("取消")
                    // Only the positive button starts logout, and the negative button is given no
                    // action here.
                    setPositiveMsg("确定"){
                        activity.showLoading()
                        activity.mViewModel.loginOut()
                    }
                    create().show()
                }
            }
        }
    }



}
