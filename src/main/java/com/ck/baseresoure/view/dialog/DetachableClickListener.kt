package com.ck.baseresoure.view.dialog

import android.content.DialogInterface

/**
 * 包一层 OnDismissListener，注销后不再持有回调 (以及回调引用的外部对象)，避免 Dialog 泄漏它们
 */
class DetachableClickListener private constructor(
    private var delegate: ((DialogInterface) -> Unit)?
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        delegate?.invoke(dialog)
    }

    fun unregisterDismissListener() {
        delegate = null
    }

    companion object {
        fun wrapOnDismiss(block: (DialogInterface) -> Unit) = DetachableClickListener(block)
    }
}
