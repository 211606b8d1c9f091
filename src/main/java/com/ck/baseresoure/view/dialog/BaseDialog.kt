package com.ck.baseresoure.view.dialog

import android.content.Context

/**
 * Builder.create() 得到的弹窗，显示和关闭都交给 builder 里的 Dialog
 */
class BaseDialog(val builder: Builder) {

    fun show(): BaseDialog {
        builder.show()
        return this
    }

    fun dismiss() {
        builder.dismiss()
    }

    fun dismissNoNull() {
        builder.dismissNoNull()
    }

    fun isShowing(): Boolean = builder.isShowing()

    companion object {
        fun with(context: Context): Builder = Builder(context)
    }
}
