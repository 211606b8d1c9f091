/*
 * Shows a static service-statement screen: it needs no data of its own, so it uses the plain
 * BaseViewModel, sets a bold title and closes when the back view is tapped.
 */
package com.hrm.yyzj.ui.shop

import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.ui.base.BaseVMActivity
import kotlinx.android.synthetic.main.activity_protocol_shop.*

class ProtocolShopActivity : BaseVMActivity<BaseViewModel>() {
    override fun providerVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getLayoutResId() = R.layout.activity_protocol_shop

    override fun initView() {
        super.initView()
        tv_title.text = "服务声明"
        tv_title.paint.isFakeBoldText = true
        back.click { finish() }
    }
}
