/*
 * Handles the confirm button of the exchange dialog, behind the shared click throttle. It accepts
 * a positive quantity from the NumberEditText in editTextRef and writes it into tv_guige on the
 * detail screen. It then dismisses the dialog, shows loading and asks ScoreViewModel for the
 * delivery address.
 */
package com.hrm.yyzj.ui.shop

import android.view.View
import android.widget.Checkable
import com.ck.baseresoure.view.dialog.BaseDialog
import com.ck.baseresoure.view.edittext.NumberEditText
import com.ck.baseresoure.view.shape.SuperTextView
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.R
import com.hrm.yyzj.ui.view.FywTextView
import kotlin.jvm.internal.Ref

/**
 * 功能：兑换商品弹框的确定点击事件
 * 说明：对参数进行有效性检测，检测完成后再设置属性值和兑换数量
 */
class GoodsAttributeConfirmClickListener(
    private val interval: Long,
    private val clickedView: View,
    private val editTextRef: Ref.ObjectRef<*>,
    private val detailActivity: ProductDetailActivity,
    private val dialogRef: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval || clickedView is Checkable) {
            lastClickTime = currentTime

            val v = clickedView as SuperTextView
            // A blank or zero quantity falls through to the toast, and the dialog stays open.
            if ((editTextRef.element as NumberEditText).text.toString()
                    .isNotBlank() && (editTextRef.element as NumberEditText).text.toString()
                    .toInt() > 0
            ) {
                val tv_guige = detailActivity.findViewById<FywTextView>(R.id.tv_guige)
                // This text makes tv_guige non-blank, which CommitCardClickListener checks for
                // rootCategory 1 products.
                tv_guige.text =
                    "已选数量：" + (editTextRef.element as NumberEditText).text?.toString()

                (dialogRef.element as BaseDialog?)?.dismiss()

                //获取收货地址
                detailActivity.showLoading()
                detailActivity.hasAttribute = false
                (detailActivity.mViewModel as ScoreViewModel).getGoodAddress()

            } else {
                detailActivity.showToast("请输入正确的数量")
            }
        }
    }
}
