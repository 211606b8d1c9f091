/*
 * Closes the device dialog and stores "1" under a per-device preference key, once the shared tap
 * throttle passes.
 */
package com.hrm.yyzj.ui.fragment

import android.view.View
import android.widget.Checkable
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.util.UserSpUtil
import kotlin.jvm.internal.Ref

class CheckDeviceConfirmClickListener(
    private val time: Long,
    private val target: View,
    private val dialog: Ref.ObjectRef<out BaseDialog?>,
    private val fragment: HomeFragment,
    private val finalDeviceId: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time || target is Checkable) {
            lastClickTime = currentTimeMillis
            dialog.element!!.dismiss()
            // The key joins "showdevice" and finalDeviceId, e.g. id 42 gives "showdevice42", so
            // each device keeps its own flag; the id is fixed when the listener is built.
            UserSpUtil.putSP(fragment.mContext, "showdevice$finalDeviceId", "1")
        }
    }

}
