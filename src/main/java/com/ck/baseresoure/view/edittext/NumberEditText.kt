/*
 * An AppCompatEditText that watches its own text: each constructor registers the view as its own
 * TextWatcher. After every edit, afterTextChanged strips a leading 0 or dot, moves the cursor to
 * the end, and then hands the Editable to an optional callback.
 */
package com.ck.baseresoure.view.edittext

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

//自定义控件，输入框防止小数点开头和0开头，光标自动到末尾

class NumberEditText : AppCompatEditText, TextWatcher {
    //输入变化后的回调
    var call: ((d:Editable) -> Unit)? =null
    constructor(context: Context):super(context){
        this.addTextChangedListener(this)
    }
    constructor(context: Context,attrs: AttributeSet?) : super(context, attrs) {
        this.addTextChangedListener(this)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        this.addTextChangedListener(this)
    }
    /**
     * Removing the first character through s.replace changes the Editable again, so this method
     * runs once more for the new text. For example, "012" becomes "12", while a lone "0" or "."
     * stays because the length must be greater than 1.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
         if (s.toString().length>1&& s.toString().startsWith("0")) {
            s.replace(0, 1, "")
        } else if (s.toString().length > 1 && s.toString().startsWith(".")) {
            s.replace(0, 1, "")
        }
        if (!s.toString().isBlank()) {
            setSelection(s.toString().length)//定位光标到最后
        }
        call?.let { it(s) }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
    }
    fun setAfterTextChanged(call: ((d:Editable) -> Unit)) {
        this.call=call
    }
}
