/*
 * Handles the minus button of the exchange dialog. It lowers the activity's scoreRealCurrentTotal
 * by one and writes the new value back into the NumberEditText in editTextRef, subject to the
 * shared click throttle.
 */
package com.hrm.yyzj.ui.shop

import android.view.View
import android.widget.Checkable
import com.ck.baseresoure.view.edittext.NumberEditText
import com.hrm.yyzj.lastClickTime
import kotlin.jvm.internal.Ref

/**
 * 功能：兑换商品数量减一
 */
class GoodsNumberDecreaseClickListener(
    private val interval: Long,
    private val clickedView: View,
    private val editTextRef: Ref.ObjectRef<*>,
    private val detailActivity: ProductDetailActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval || clickedView is Checkable) {
            lastClickTime = currentTime

            // While the field is empty, the minus button does nothing.
            if ((editTextRef.element as NumberEditText).text.toString().isNotBlank()) {
                // The count never goes below 1: a count of 2 becomes 1, and at 1 the click changes
                // nothing.
                if (detailActivity.scoreRealCurrentTotal > 1) {
                    detailActivity.run {
                        scoreRealCurrentTotal--
                        (editTextRef.element as NumberEditText).setText(scoreRealCurrentTotal.toString())
                    }
                }
            }
        }
    }
}
