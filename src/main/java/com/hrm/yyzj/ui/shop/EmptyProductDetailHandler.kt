/*
 * Called with the empty-state view to set the no-product icon and the no_product_down text; the
 * tag argument is ignored.
 */
package com.hrm.yyzj.ui.shop

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hrm.yyzj.R

/**
 * 功能：商品详情为空的时候处理方式
 * 说明：设置空视图的图片和提示文字
 */
internal object EmptyProductDetailHandler : (View, Any?) -> Unit {
    override fun invoke(emptyView: View, tag: Any?) {
        emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.icon_no_product)
        emptyView.findViewById<TextView>(R.id.tv_empty).setText(R.string.no_product_down)
    }
}
