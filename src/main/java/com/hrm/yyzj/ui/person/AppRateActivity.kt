/*
 * Shows a rate-the-app screen whose views are found by id rather than through data binding. The
 * rate button hands off to DeviceUtil.launchAppDetail, and the back control closes the activity.
 */
package com.hrm.yyzj.ui.person

import android.widget.FrameLayout
import com.ck.baseresoure.view.shape.SuperTextView
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.setTitle
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.FywTextView
import com.hrm.yyzj.util.DeviceUtil

class AppRateActivity : BaseVMActivity<BaseViewModel>() {

    override fun getLayoutResId()= R.layout.activity_go_rate

    override fun initView() {
        super.initView()
        findViewById<FywTextView>(R.id.tv_title).setTitle("去评分")
        findViewById<FrameLayout>(R.id.back).click {
            finish()
        }
        // This screen stays open after the hand-off; only the back control finishes it.
        findViewById<SuperTextView>(R.id.tv_rate).click {
            DeviceUtil.launchAppDetail(this)
        }
    }
    override fun providerVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
