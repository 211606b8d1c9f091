/*
 * Handles the minus button beside tv_num on the detail screen. It lowers scoreCardCurrentTotal by
 * one and writes the value into tv_num, throttled by the shared lastClickTime.
 */
package com.hrm.yyzj.ui.shop

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import com.ck.baseresoure.view.edittext.NumberEditText
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.R

/**
 * 功能：商品数量减一
 */
class ProductNumberDecreaseClickListener(
    private val interval: Long,
    private val clickedView: View,
    private val detailActivity: ProductDetailActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval || clickedView is Checkable) {
            lastClickTime = currentTime

            val v = clickedView as FrameLayout
            // This needs both a non-blank tv_num and a count above 1, so the count stops at 1; for
            // example, 3 becomes 2, and 1 stays 1.
            if (detailActivity.findViewById<NumberEditText>(R.id.tv_num).text.toString()
                    .isNotBlank() && detailActivity.scoreCardCurrentTotal > 1
            ) {
                detailActivity.run {
                    scoreCardCurrentTotal--
                    detailActivity.findViewById<NumberEditText>(R.id.tv_num).setText(scoreCardCurrentTotal.toString())
                }
            }
        }
    }
}
