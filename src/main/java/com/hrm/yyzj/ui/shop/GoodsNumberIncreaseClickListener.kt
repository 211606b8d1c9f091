/*
 * Handles the plus button of the exchange dialog. It raises scoreRealCurrentTotal by one and shows
 * the new value in the NumberEditText in editTextRef, after the shared click throttle.
 */
package com.hrm.yyzj.ui.shop

import android.view.View
import android.widget.Checkable
import com.ck.baseresoure.view.edittext.NumberEditText
import com.hrm.yyzj.lastClickTime
import kotlin.jvm.internal.Ref

/**
 * 功能：兑换商品数量加一
 */
class GoodsNumberIncreaseClickListener(
    private val interval: Long,
    private val clickedView: View,
    private val editTextRef: Ref.ObjectRef<*>,
    private val detailActivity: ProductDetailActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval || clickedView is Checkable) {
            lastClickTime = currentTime

            // A blank field makes the click a no-op.
            if ((editTextRef.element as NumberEditText).text.toString().isNotBlank()) {
                // scoreRealTotal is the upper bound: with a total of 5, a count of 4 becomes 5,
                // and a count of 5 shows the over-stock toast instead.
                if (detailActivity.scoreRealCurrentTotal < detailActivity.scoreRealTotal) {
                    detailActivity.run {
                        scoreRealCurrentTotal++
                        (editTextRef.element as NumberEditText).setText(scoreRealCurrentTotal.toString())
                    }
                } else {
                    detailActivity.showToast("当前数量超过库存")
                }
            }
        }
    }
}
