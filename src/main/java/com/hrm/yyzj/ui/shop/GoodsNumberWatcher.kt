/*
 * Runs on the dialog's quantity text after each edit. Blank text shows an error toast. A number
 * enables the confirm button and is stored into scoreRealCurrentTotal only when it does not exceed
 * scoreRealTotal.
 */
package com.hrm.yyzj.ui.shop

import android.text.Editable
import com.ck.baseresoure.view.shape.SuperTextView
import kotlin.jvm.internal.Ref

/**
 * 功能：检测兑换商品数量模块
 * 说明：实时检测兑换数量不能为空和不超过最大库存
 */
internal class GoodsNumberWatcher(
    private val btnConfirm: Ref.ObjectRef<SuperTextView>,
    private val activity: ProductDetailActivity
) : (Editable) -> Unit {

    override fun invoke(s: Editable) {
        if (s.toString().isNullOrBlank()) {
            activity.showToast("请输入正确的数量")
        } else {
            btnConfirm.element.setEnabled(true)
            val value = s.toString().toInt()
            // A value that is too large gets a toast but stays in the field, and
            // scoreRealCurrentTotal keeps its previous value.
            if (value <= activity.scoreRealTotal) {
                activity.run { scoreRealCurrentTotal = value }
            } else {
                activity.showToast("当前数量超过库存")
            }
        }
    }
}
