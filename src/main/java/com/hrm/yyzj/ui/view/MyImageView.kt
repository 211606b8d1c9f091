/*
 * A Fresco SimpleDraweeView subclass that adds no behaviour and passes every constructor argument
 * straight through.
 */
package com.hrm.yyzj.ui.view

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

class MyImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    SimpleDraweeView(context, attrs, defStyle) {
}
