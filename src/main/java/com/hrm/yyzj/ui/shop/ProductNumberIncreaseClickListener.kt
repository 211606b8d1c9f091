/*
 * Handles the plus button beside tv_num. It raises scoreCardCurrentTotal by one, up to
 * scoreCardTotal, and shows the value in tv_num. It uses the same click throttle as the other
 * listeners.
 */
package com.hrm.yyzj.ui.shop

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import com.ck.baseresoure.view.edittext.NumberEditText
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.R

/**
 * 功能：商品数量加一
 */
class ProductNumberIncreaseClickListener(
    private val interval: Long,
    private val clickedView: View,
    private val detailActivity: ProductDetailActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval || clickedView is Checkable) {
            lastClickTime = currentTime

            val v = clickedView as FrameLayout
            // Nothing happens while tv_num is blank.
            if (detailActivity.findViewById<NumberEditText>(R.id.tv_num).text.toString()
                    .isNotBlank()
            ) {
                // scoreCardCurrentTotal is the counter, and tv_num only displays it. With
                // scoreCardTotal 10, a count of 9 becomes 10, and a count of 10 shows the
                // out-of-stock toast.
                if (detailActivity.scoreCardCurrentTotal < detailActivity.scoreCardTotal) {
                    detailActivity.run {
                        scoreCardCurrentTotal++
                        detailActivity.findViewById<NumberEditText>(R.id.tv_num).setText(scoreCardCurrentTotal.toString())
                    }
                } else {
                    detailActivity.showToast("超出当前商品库存")
                }
            }
        }
    }
}
