/*
 * Handles the back button of the product detail screen: after the shared click throttle, it
 * finishes ProductDetailActivity, and the cast requires the clicked view to be a FrameLayout.
 */
package com.hrm.yyzj.ui.shop

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import com.hrm.yyzj.lastClickTime

/**
 * 功能：商品详情返回按钮点击事件
 * 说明：关闭当前界面
 */
class ProductDetailFinishClickListener(
    private val interval: Long,
    private val clickedView: View,
    private val detailActivity: ProductDetailActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval || clickedView is Checkable) {
            lastClickTime = currentTime

            val v = clickedView as FrameLayout
            detailActivity.finish()
        }
    }
}
