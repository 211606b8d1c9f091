/*
 * Static data binding adapters that map custom layout attributes to view setters: images through
 * ImageLoaderHelper or a resource id, and a text color picked from two color strings by a flag.
 */
package com.hrm.yyzj

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.ck.baseresoure.ImageLoaderHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.ui.view.X5FywWebView

object DataBindingComponent {
    @JvmStatic
    @BindingAdapter(
        value = ["imgUrl", "requestWidth", "requestHeight", "leftTop", "rightTop", "leftBottom", "rightBottom", "roundSize", "isCircle", "needOverLay"],
        requireAll = false)
    fun loadFrescoNetImg(
            simpleDraweeView: SimpleDraweeView, url: String,
            requestWidth: Int = 1080, requestHeight: Int = 1920,
            leftTop: Boolean, rightTop: Boolean,
            leftBottom: Boolean, rightBottom: Boolean,
            roundSize: Int, isCircle: Boolean = false, needOverLay: Boolean = false) {
        // The helper takes roundSize before the corner flags and the bottom corners as right then
        // left, so the arguments are reordered here.
        ImageLoaderHelper.loadFrescoNetImg(simpleDraweeView, url, requestWidth, requestHeight,
                roundSize, leftTop, rightTop, rightBottom, leftBottom, isCircle, needOverLay)
    }


    @JvmStatic
    @BindingAdapter(value = ["imgRes", "requestWidth", "requestHeight"], requireAll = false)
    fun loadFrescoResImg(iv: ImageView, imgRes: Int, requestWidth: Int, requestHeight: Int) {
        iv.setImageResource(imgRes)
    }

    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["isTrue", "colorN", "colorS"])
    fun setColor(iv: TextView, isTrue: Boolean, colorN: String, colorS: String) {
            // A true isTrue picks colorS, otherwise colorN is used. Both go through
            // Color.parseColor, which accepts strings like "#FF0000" and throws
            // IllegalArgumentException for ones it cannot read.
            if (isTrue) {
                iv.setTextColor(Color.parseColor(colorS))
            } else {
                iv.setTextColor(Color.parseColor(colorN))
            }

    }

    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["html"])
    fun loadWebHtml(webView: X5FywWebView, html: String) {
    }

}
