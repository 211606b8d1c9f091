/*
 * A TextView whose setFywText overloads all end in a span string from ThinBoldSpan. The String
 * forms build that string, either with tf or with the default, and the resource-id forms resolve
 * the string first and then delegate.
 */
package com.hrm.yyzj.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ck.baseresoure.ThinBoldSpan
import com.hrm.yyzj.R

class FywTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        AppCompatTextView(context, attrs, defStyle) {

    var fywStr:String = ""
    var thin:Float = 0f

    fun setFywText(text: String, tf: Float) {
        this.text = ThinBoldSpan.getSpanString(context, text, tf)
    }

    /**
     * Throws Resources.NotFoundException if resid does not name a string resource.
     */
    fun setFywText(resid:Int,tf: Float){
        val source = context.resources.getString(resid)
        setFywText(source,tf)
    }

    fun setFywText(resid:Int){
        val source = context.resources.getString(resid)
        setFywText(source)
    }

    fun setFywText(text: String) {
        this.text = ThinBoldSpan.getDefaultSpanString(context, text)
    }
}
