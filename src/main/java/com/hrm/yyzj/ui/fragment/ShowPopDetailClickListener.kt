/*
 * Handles a tap on a notice popup's image: after the shared throttle, it closes the dialog and,
 * when a URL is present, opens it in WebActivity with a fixed title.
 */
package com.hrm.yyzj.ui.fragment

import android.view.View
import android.widget.Checkable
import com.ck.baseresoure.view.dialog.BaseDialog
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.ui.web.WebActivity
import kotlin.jvm.internal.Ref

class ShowPopDetailClickListener(
    private val time: Long,
    private val target: View,
    private val dialog: Ref.ObjectRef<out BaseDialog?>,
    private val url: String?,
    private val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time || target is Checkable) {
            lastClickTime = currentTimeMillis
            // target must be a SimpleDraweeView, or this cast throws.
            val imageView = target as SimpleDraweeView
            dialog.element!!.dismiss()
            // A null or empty url only closes the dialog; the url is fixed when the listener is
            // built.
            if (url != null && url.isNotEmpty()) {
                WebActivity.start(fragment.mContext, "通知详情", url)
            }
        }
    }

}
